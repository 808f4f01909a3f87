/*
 * Start-button action for detail items without special handling: it opens AdsStepActivity and
 * passes the item's icon key, one of the app keys SoftWareDetailActivity checks, as the "typeId"
 * extra.
 */
package com.torberio.font;

import android.content.Intent;
import android.view.View;

import com.torberio.font.model.FontDetail;

/**
 * @ClassName: AdsStepClickListener
 * @Description: 下载步骤的监听器
 */
final class AdsStepClickListener implements View.OnClickListener {
    private SoftWareDetailActivity activity;
    private FontDetail item;

    AdsStepClickListener(SoftWareDetailActivity activity, FontDetail item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AdsStepActivity.class);
        intent.putExtra("typeId", item.getIcon());
        activity.startActivity(intent);
    }
}
