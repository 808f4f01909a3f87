/*
 * Start-button action for an installed special reader app. It gathers the application's fonts that
 * have a file path and a type other than -1, then shows a single-choice dialog of their titles.
 * For qqReader the dialog uses a FontInstallDialog; for every other app key it uses a
 * FontApplyListener that also receives the title-to-path map. With no usable fonts it only shows a
 * toast.
 */
package com.torberio.font;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.torberio.font.application.MyApplication;
import com.torberio.font.model.FontDetail;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontsetup.FontApplyListener;
import com.torberio.font.fontsetup.FontInstallDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DownloadDialogClickListener implements View.OnClickListener {
    private SoftWareDetailActivity activity;
    private FontDetail item;

    DownloadDialogClickListener(SoftWareDetailActivity activity, FontDetail item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        MyApplication app = (MyApplication) (activity.getApplicationContext());

        // Titles key the map and fill the list in the same order, so a list index picks its title;
        // when two fonts share a title the list holds both but the map keeps the later path.
        Map<String, String> paths = new HashMap<String, String>();
        List<String> names = new ArrayList<String>();
        for (FontItem font : (List<FontItem>) app.getFontsCopy()) {
            if (font.getType() != -1 && font.getFontPath() != null) {
                paths.put(font.getTitle(), font.getFontPath());
                names.add(font.getTitle());
            }
        }
        String[] fontTitles = names.toArray(new String[names.size()]);
        if (fontTitles.length > 0) {
            if (SoftWareDetailActivity.qqReaderKey.equals(item.getIcon())) {
                FontInstallDialog fontInstallDialog = new FontInstallDialog(item, activity);
                fontInstallDialog.setFontNames(names);

                builder.setIcon(R.drawable.app_alert_font_icon);
                builder.setTitle(R.string.font_alert_title);
                // Index 0 is preselected, and one listener object receives the item choice and
                // both buttons.
                builder.setSingleChoiceItems(fontTitles, 0, fontInstallDialog);
                builder.setPositiveButton(R.string.dialog_ok_text, fontInstallDialog);
                builder.setNegativeButton(R.string.dialog_cancel_text, fontInstallDialog);

                builder.show();
            } else {
                FontApplyListener fontApplyListener = new FontApplyListener(item.getIcon(), activity);
                fontApplyListener.setFontPaths(paths);
                fontApplyListener.setFontNames(names);

                builder.setIcon(R.drawable.app_alert_font_icon);
                builder.setTitle(R.string.font_alert_title);
                builder.setSingleChoiceItems(fontTitles, 0, fontApplyListener);
                builder.setPositiveButton(R.string.dialog_ok_text, fontApplyListener);
                builder.setNegativeButton(R.string.dialog_cancel_text, fontApplyListener);

                builder.show();

            }
        } else {
            // Reached when no font passed the filter, including when the font list is empty.
            Toast.makeText(activity, R.string.anyview_no_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
