/*
 * Detail pager for recommended apps. onCreate reads the starting page and the "type" extra, and
 * every onResume rebuilds the pages. For "software" it builds one page per entry of
 * AdRecommendManager's software list, otherwise one fixed page for the com.cnfvmtd app. Each
 * page's icon and button actions depend on whether the package is installed at that moment, so an
 * app installed while away shows as installed on return. onPause stores the visible page so the
 * rebuild reopens it.
 */
package com.torberio.font;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.fetch.FontRepository;
import com.torberio.font.model.FontDetail;
import com.torberio.font.fontswap.AdRecommendManager;
import com.torberio.font.fontswap.PackageUtils;
import com.torberio.font.view.MyViewGroup;
import com.torberio.font.view.PageControlView;

import java.util.List;

public class SoftWareDetailActivity extends Activity {

    private Button closeButton;
    private MyViewGroup itemContainer;
    private PageControlView pageControl;
    /**
     * Starting page from the "pos" extra, default 0; onPause overwrites it with the visible page
     * so onResume's rebuild returns there.
     */
    private int pageIndex;
    /**
     * Any value other than "software", null included, shows the single fixed page.
     */
    private String type;

    /**
     * App keys matched against FontDetail.getIcon(); qqReaderKey is also read by
     * DownloadDialogClickListener to choose its dialog.
     */
    public static String anyviewKey = "anyview";
    public static String kingReaderKey = "kingReader";
    public static String goLauncherKey = "goLauncher";
    public static String pandaReaderKey = "pandaReader";
    public static String goSmsKey = "goSms";
    public static String iReaderKey = "iReader";
    public static String qqReaderKey = "qqReader";
    public static String moonReaderKey = "MoonReader";
    /**
     * Private, so only this class reads it; tadu is one of the three specially handled keys.
     */
    private static String taduKey = "tadu";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_ads_activity);

        pageIndex = getIntent().getIntExtra("pos", 0);

        type = getIntent().getStringExtra("type");

        closeButton = (Button) findViewById(R.id.software_detail_close);
        itemContainer = (MyViewGroup) findViewById(R.id.item_container);
        pageControl = (PageControlView) findViewById(R.id.item_page_control);
        // 返回
        closeButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 绑定界面上展示的信息
     */
    private static void bindItemViews(View view, int versionId, int sizeId, int uTimeId, int cTimeId, int typeId,
            int downloadTextId, int startTextId) {
        ((TextView) view.findViewById(R.id.software_detail_version)).setText(versionId);
        ((TextView) view.findViewById(R.id.software_detail_size)).setText(sizeId);
        ((TextView) view.findViewById(R.id.create_content)).setText(uTimeId);
        ((TextView) view.findViewById(R.id.update_content)).setText(cTimeId);
        ((TextView) view.findViewById(R.id.type_content)).setText(typeId);

        // Only the labels are set here; onResume looks both buttons up again to attach listeners
        // or hide them.
        Button downloadButton = (Button) view.findViewById(R.id.download);
        Button startButton = (Button) view.findViewById(R.id.start);

        downloadButton.setText(downloadTextId);
        startButton.setText(startTextId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Saved so the page index survives the view rebuild on the next onResume.
        pageIndex = itemContainer.getCurrentScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        if ("software".equals(type)) {

            // Cleared first because every resume adds the pages again; without it pages would pile
            // up.
            itemContainer.removeAllViews();
            List<FontDetail> list = AdRecommendManager.getSoftwareList(this);
            for (FontDetail fd : list) {
                try {

                    View view = LayoutInflater.from(this).inflate(R.layout.item_ads_nine, null);
                    // Each name from the item is resolved to a string resource ID; getIdentifier
                    // returns 0 for an unknown name, and setText(0) then throws, so the catch
                    // skips that page and the loop goes on.
                    bindItemViews(view, getResources().getIdentifier(fd.getVersion(), "string", getPackageName()),
                            getResources().getIdentifier(fd.getDownloadUrl(), "string", getPackageName()),
                            getResources().getIdentifier(fd.getPreviewUrl(), "string", getPackageName()),
                            getResources().getIdentifier(fd.getThumbnailUrl(), "string", getPackageName()),
                            getResources().getIdentifier(fd.getSize(), "string", getPackageName()),
                            getResources().getIdentifier(fd.getCreateTime(), "string", getPackageName()),
                            getResources().getIdentifier(fd.getUpdateTime(), "string", getPackageName()));
                    ImageView iconImage = (ImageView) view.findViewById(R.id.detail_icon_image);

                    // The item's font-id field is used as the package name here and in the launch
                    // and download actions.
                    boolean isInstall = PackageUtils.isPackageInstalled(this, fd.getFontId());
                    if (!isInstall) {
                        // Not installed uses the drawable named by the category field; installed
                        // uses the one named by the description field.
                        int installPicId = getResources().getIdentifier(fd.getCategory(), "drawable", getPackageName());
                        iconImage.setImageResource(installPicId);
                    } else {
                        int picId = getResources().getIdentifier(fd.getDescription(), "drawable", getPackageName());
                        iconImage.setImageResource(picId);
                    }

                    Button downloadButton = (Button) view.findViewById(R.id.download);
                    Button startButton = (Button) view.findViewById(R.id.start);
                    // tadu、anyview 和 qqReader 特殊处理
                    if (taduKey.equals(fd.getIcon()) || anyviewKey.equals(fd.getIcon()) || qqReaderKey.equals(fd.getIcon())) {
                        // Installed: the download button launches the app and the start button
                        // offers the font dialog. Not installed: the download button downloads and
                        // the start button is made invisible, which keeps its space in the layout.
                        if (isInstall) {
                            downloadButton.setOnClickListener(new LaunchClickListener(this, fd));

                            startButton.setOnClickListener(new DownloadDialogClickListener(this, fd));
                        } else {
                            downloadButton.setOnClickListener(new DownloadClickListener(this, fd));

                            startButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Arguments in order: package, launch class, download address, title, and
                        // font directory taken from the type field; a null type means no font copy
                        // after the click.
                        setupDownloadButton(downloadButton, fd.getFontId(), fd.getFontName(), fd.getMd5(),
                                fd.getAuthor(), fd.getType());
                        startButton.setOnClickListener(new AdsStepClickListener(this, fd));
                    }

                    itemContainer.addView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Counted from the container, not the list, so pages skipped by the catch get no
            // indicator.
            pageControl.setPageCount(itemContainer.getChildCount());
            pageControl.refreshIndicators(pageIndex);
            itemContainer.setCurrentScreen(pageIndex);
            itemContainer.setPageControl(pageControl);
        } else {
            itemContainer.removeAllViews();
            View view = LayoutInflater.from(this).inflate(R.layout.item_ads_nine, null);
            // The fixed page takes its labels straight from string resources, with no lookup by
            // name.
            bindItemViews(view, R.string.detail_version, R.string.detail_size, R.string.detail_upgrade_time,
                    R.string.detail_create_time, R.string.detail_type, R.string.detail_download, R.string.detail_start);

            Button downloadButton = (Button) view.findViewById(R.id.download);
            Button startButton = (Button) view.findViewById(R.id.start);

            ImageView iconImage = (ImageView) view.findViewById(R.id.detail_icon_image);
            if (!PackageUtils.isPackageInstalled(this, "com.cnfvmtd")) {
                iconImage.setImageResource(R.drawable.icon_meiwen_install);
            } else {
                iconImage.setImageResource(R.drawable.icon_meiwen_start);
            }

            // Expected as "flag" or "flag,address". For example "true,X" sets the flag with
            // address X, and "true" alone sets the flag with an empty address. Three or more
            // parts, or null, leave the flag false. parseBoolean is true only for "true", in any
            // case.
            String mein = FontRepository.loadMeiwen();
            String url = "";
            boolean isMein = false;
            if (mein != null) {
                String[] array = mein.split(",");
                if (array.length == 2) {// 如果拆分出来有2个元素，其中一个是 打开或关闭，另一个是下载地址
                    isMein = Boolean.parseBoolean(array[0]);
                    url = array[1];
                } else if (array.length == 1) {
                    isMein = Boolean.parseBoolean(array[0]);
                }
            } // 如果是空，就什么也不会做

            // With the flag off or no address, the button goes to MarketClickListener instead;
            // this page never passes a font directory, so no copy follows.
            if (isMein && (url != null) && (url.trim().length() > 0)) {
                // 如果打开开关并且下载地址不为空
                setupDownloadButton(downloadButton, "com.cnfvmtd", "com.cnfvmtd.MainActivity", url, "美文", null);
            } else {
                downloadButton.setOnClickListener(new MarketClickListener(this));
            }
            // The start button has no action on this page and is hidden.
            startButton.setVisibility(View.INVISIBLE);
            itemContainer.addView(view);
            pageControl.setPageCount(itemContainer.getChildCount());
            pageControl.refreshIndicators(pageIndex);
            itemContainer.setCurrentScreen(pageIndex);
            itemContainer.setPageControl(pageControl);
        }

    }

    /**
     * 设置下载按钮状态
     * 
     * @param downloadButton 下载按钮
     * @param packageName 下载包名 APP的包名
     * @param launchClass 启动的Activity类名
     * @param downloadUrl 下载地址
     * @param appName 应用名字
     * @param fontDirectory 字体复制的目标目录，可为空
     */
    private void setupDownloadButton(Button downloadButton, String packageName, String launchClass, String downloadUrl,
            String appName, String fontDirectory) {
        // The listener takes the launch class after the title, so launchClass moves from the second
        // to the fourth position. A null fontDirectory means no font copy on click.
        downloadButton.setOnClickListener(new AppLaunchClickListener(this, packageName, downloadUrl, appName,
                launchClass, fontDirectory));
    }

}
