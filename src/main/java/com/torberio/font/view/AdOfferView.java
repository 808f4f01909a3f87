/*
 * Subclasses OffersWebView unchanged, adding no fields, methods or overrides.
 */
package com.torberio.font.view;

import com.waps.OffersWebView;

public class AdOfferView extends OffersWebView {

}
