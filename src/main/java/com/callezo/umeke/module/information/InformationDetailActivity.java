/*
 * Shows one article. onCreate inflates the layout and initView binds the views, sets up the back
 * button and title, then calls getInformationDetail, which requests the article using the "reid"
 * long extra from the starting Intent. A reply with code 120000 fills the header image, title,
 * date, hits and praise count, and loads the body HTML, wrapped in a fixed page, into the WebView;
 * only then does the praise count get a click listener. informationPraise posts the same id and,
 * on success, shows the praised icon, raises the shown count by one and removes the listener.
 */
package com.callezo.umeke.module.information;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.article.ArticleRepo;
import com.callezo.umeke.util.ImageUrlUtil;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 资讯详情
 */
public class InformationDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_hits)
    TextView tv_hits;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because ButterKnife.bind looks the fields up in the layout
        // inflated here.
        setContentView(R.layout.activity_information_detail);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);

        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("精选资讯");

        getInformationDetail();
    }

    /**
     * 获取资讯详情
     */
    private void getInformationDetail() {
        try {
            JSONObject jo = new JSONObject();
            // If the Intent carries no "reid", -1 is sent as the id.
            jo.put("reid", getIntent().getLongExtra("reid", -1L));
            RetrofitUtil.articleView(new Callback<ArticleRepo>() {
                @Override
                public void onResponse(Call<ArticleRepo> call, Response<ArticleRepo> response) {
                    // Retrofit's body() is null for a non-successful HTTP status, and that case
                    // gets the same toast as a transport failure.
                    ArticleRepo ar = response.body();
                    if (ar == null) {
                        showToast(R.string.network_failed);
                        return;
                    }
                    // Only code 120000 fills the screen; any other code shows the server message
                    // when there is one, and otherwise nothing happens.
                    if (ar.code == 120000) {
                        // The image URL is a fixed host, then the returned mimg path, then a
                        // suffix from ImageUrlUtil.extraUrl called with 16 and 9.
                        Picasso.with(context).
                                load("http://images.app.example" + ar.object.mimg + ImageUrlUtil.extraUrl(InformationDetailActivity.this, 16, 9)).
                                into(iv_img);
                        tv_title.setText(ar.object.tite);
                        // Keeps only the text before the first space of ctme; a value with no
                        // space is shown whole.
                        tv_date.setText(ar.object.ctme.split(" ")[0]);
                        // Appending "" makes a String, so setText(CharSequence) is used rather
                        // than setText(int), which would treat the count as a resource id.
                        tv_hits.setText(ar.object.hits + "");
                        tv_praise.setText(ar.object.pase + "");

                        // The wrapper pins the page to 640 px through the viewport meta tags and
                        // the html width style; with wide viewport and overview mode enabled
                        // below, the WebView scales that 640 px page to its own width.
                        String head = "<!DOCTYPE HTML>\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n<meta name=\"viewport\" content=\"width=640,height=device-height,inital-scale=1.0,maximum-scale=1.0,user-scalable=true;\">\n<meta content=\"width=device-width,user-scalable=yes,width=640\" name=\"viewport\">\n<title></title>\n</head>\n<style>\nhtml{width:640px;margin:0 auto;}\n</style>\n<body>";
                        String foot = "</body></html>";
                        // Loaded as text with its encoding, not as a URL, so "#" and "%" in the
                        // body stay as written and UTF-8 text is read as UTF-8.
                        wv.loadDataWithBaseURL(null, head + ar.object.text + foot, "text/html", "UTF-8", null);
                        wv.getSettings().setSupportZoom(false);
                        wv.getSettings().setBuiltInZoomControls(false);
                        wv.getSettings().setUseWideViewPort(true);
                        wv.getSettings().setDisplayZoomControls(false);
                        wv.getSettings().setLoadWithOverviewMode(true);
                        wv.setWebChromeClient(new WebChromeClient());
                        wv.setEnabled(false);

                        // The listener is attached only after a successful load, so no praise can
                        // be sent for an article that never displayed.
                        tv_praise.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                informationPraise();
                            }
                        });
                    } else if (ar.message != null) {
                        showToast(ar.message);
                    }
                }

                @Override
                public void onFailure(Call<ArticleRepo> call, Throwable t) {
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    private void informationPraise() {
        try {
            JSONObject jo = new JSONObject();
            // Sends the same id as the detail request, including -1 when the extra is missing.
            jo.put("reid", getIntent().getLongExtra("reid", -1L));
            RetrofitUtil.articlePraise(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br == null) {
                        showToast(R.string.network_failed);
                        return;
                    }
                    if (br.code == 120000) {
                        tv_praise.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.information_ic_praised), null, null, null);
                        String temp = tv_praise.getText().toString();
                        // The count is raised locally from the shown text rather than fetched
                        // again, e.g. "12" becomes "13".
                        tv_praise.setText((Integer.valueOf(temp) + 1) + "");
                        // Removing the listener means later taps send nothing while this screen
                        // stays open.
                        tv_praise.setOnClickListener(null);
                    } else if (br.message != null) {
                        showToast(br.message);
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
