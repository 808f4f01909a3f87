// Stand-in for the Waps offers SDK's offers page type; the app only extends it (AdOfferView) and
// calls none of its members, so it has none.
package com.waps;

public class OffersWebView {
}
