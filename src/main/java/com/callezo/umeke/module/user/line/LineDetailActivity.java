/*
 * Shows the detail of one case. On creation it binds the views, sets up the title bar and the
 * toggle sections, then posts one request built from the reid and usid intent extras and fills
 * each section from the reply. A successful reply also sets caid, usid, reid and isCollect, which
 * the shared click listener cl reads later. The right icon calls collect or uncollect depending on
 * isCollect, and the company and custom entries open other screens with those ids. The right icon,
 * company entry and custom entry get their listeners only after a successful reply.
 */
package com.callezo.umeke.module.user.line;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.widget.HorizontalListView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.line.LineRepo;
import com.callezo.umeke.module.custom.CompanyDetailActivity;
import com.callezo.umeke.module.custom.CustomPersonDetailActivity;
import com.callezo.umeke.module.user.adapter.LabAdapter;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LineDetailActivity extends BaseActivity {
	/**
	 * Set from the reply's reid and sent as caid by collect and uncollect.
	 */
	private Long caid;
	/**
	 * Set from the reply's usid and passed to both CompanyDetailActivity and
	 * CustomPersonDetailActivity.
	 */
	private Long usid;
	/**
	 * Holds the reply's taid, not its reid. A non-zero value shows the tv_custom entry and is sent
	 * as the reid extra.
	 */
	private Long reid;
	/**
	 * Has three states. It is null until the reply gives cose 0 or 1, then false or true. Taps on
	 * iv_right are ignored while it is null.
	 */
	private Boolean isCollect;

	@BindView(R.id.iv_left)
	ImageView iv_left;
	@BindView(R.id.tv_center)
	TextView tv_center;
	@BindView(R.id.iv_right)
	ImageView iv_right;
	@BindView(R.id.iv_img)
	ImageView iv_img;
	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_think)
	TextView tv_think;
	@BindView(R.id.tv_dest_info)
	TextView tv_dest_info;
	@BindView(R.id.hlv_type)
	HorizontalListView hlv_type;
	@BindView(R.id.hlv_area)
	HorizontalListView hlv_area;
	@BindView(R.id.lv_days)
	ListView lv_days;

	@BindView(R.id.ll_info)
	LinearLayout ll_info;
	@BindView(R.id.iv_hide)
	ImageView iv_hide;
	@BindView(R.id.tv_start_city)
	TextView tv_start_city;
	@BindView(R.id.tv_food)
	TextView tv_food;
	@BindView(R.id.tv_need)
	TextView tv_need;
	@BindView(R.id.tv_shop)
	TextView tv_shop;
	@BindView(R.id.tv_resort_info)
	TextView tv_resort_info;
	@BindView(R.id.tv_hotel)
	TextView tv_hotel;
	@BindView(R.id.tv_traffic)
	TextView tv_traffic;
	@BindView(R.id.tv_cost)
	TextView tv_cost;
	@BindView(R.id.rl_01)
	RelativeLayout rl_01;
	@BindView(R.id.iv_01)
	ImageView iv_01;
	@BindView(R.id.lv_imgs)
	ListView lv_imgs;
	@BindView(R.id.sv)
	ScrollView sv;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before initView, because ButterKnife.bind looks the fields up in
		// the inflated layout.
		setContentView(R.layout.activity_line_detail);
		initView();
	}

	private void initView() {
		// Must run first, since every field used below is null until it is bound.
		ButterKnife.bind(this);

		Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
		iv_left.setOnClickListener(cl);
		tv_center.setText("精选案例详情");

		findViewById(R.id.iv_hide).setOnClickListener(cl);
		rl_01.setOnClickListener(cl);
		// The request starts only after the listeners are attached, so the reply fills views that
		// are already set up.
		getLineDetail();
	}

	private void getLineDetail() {
		try {
			JSONObject jo = new JSONObject();
			// A missing reid or usid extra is sent as -1.
			jo.put("reid", getIntent().getLongExtra("reid", -1L));
			jo.put("tran", 1);
			jo.put("usid", getIntent().getLongExtra("usid", -1L));
			jo.put("sour", 1);
			// guid is added only when the stored isLogin flag is true, using the stored uuid with
			// -1 as its default.
			if ((Boolean) getSP("isLogin", false)) {
				jo.put("guid", getSP("uuid", -1L));
			}
			RetrofitUtil.caseView(new Callback<LineRepo>() {
				@Override
				public void onResponse(Call<LineRepo> call, Response<LineRepo> response) {
					LineRepo lr = response.body();
					// Only code 120000 fills the screen. Any other body that has a message shows
					// it as a toast, and a null body is dropped with no feedback.
					if (lr != null && lr.code == 120000) {
						// Example: tanm "A" and conm "B" give "A\nB". A null or empty tanm gives
						// "\nB", so conm always sits on the second line.
						String name = "";
						if (lr.object.tanm != null && lr.object.tanm.length() > 0) {
							name += lr.object.tanm;
						}
						name += "\n" + lr.object.conm;
						tv_name.setText(name);
						tv_title.setText(lr.object.tite);
						tv_think.setText(lr.object.thik);
						tv_dest_info.setText(lr.object.demk);
						// labels are separated by a full-width comma
						if(lr.object.thea != null){
							String[] type;
							// Example: "x，y" splits into {"x","y"}, and text without the comma
							// becomes a one-item array. A null thea leaves the adapter unset.
							if(lr.object.thea.contains("，")){
								type = lr.object.thea.split("，");
							}else{
								type = new String[]{lr.object.thea};
							}
							hlv_type.setAdapter(new LabAdapter(context,type,LabAdapter.ColorType.ORANGE));
						}
						if(lr.object.denm != null){
							String[] area;
							// Same split as for thea, but the labels go into the area list with
							// the blue color type.
							if(lr.object.denm.contains("，")){
								area = lr.object.denm.split("，");
							}else{
								area = new String[]{lr.object.denm};
							}
							hlv_area.setAdapter(new LabAdapter(context,area,LabAdapter.ColorType.BLUE));
						}

						tv_start_city.setText(lr.object.stnm);
						tv_food.setText(lr.object.food);
						tv_need.setText(lr.object.mark);
						tv_shop.setText(lr.object.shop);
						tv_resort_info.setText(lr.object.spot);
						tv_hotel.setText(lr.object.stay);
						tv_traffic.setText(lr.object.tafc);
						// A null cost leaves tv_cost as the layout sets it. Otherwise the number
						// is shown with a fixed suffix appended, for example 300 followed by that
						// suffix.
						if(lr.object.cost != null)tv_cost.setText(lr.object.cost + "元/人");
						lv_days.setAdapter(new LineDayAdapter(context, lr.object.item));
						lv_imgs.setAdapter(new LineImgAdapter(context, lr.object.imgs));
						// Any cose other than 0 or 1 leaves isCollect null, so the collect icon
						// stays inert.
						if (lr.object.cose == 0) {
							isCollect = false;
							Picasso.with(context).load(R.mipmap.main_collect_unselected).into(iv_right);
						} else if (lr.object.cose == 1) {
							isCollect = true;
							Picasso.with(context).load(R.mipmap.main_collect_selected).into(iv_right);
						}
						// The case id used by collect and uncollect comes from the reply, not from
						// the intent extra.
						caid = lr.object.reid;
						iv_right.setOnClickListener(cl);
						// Scrolls back to the top once the lists are filled.
						sv.smoothScrollTo(0, 0);

						usid = lr.object.usid;
						findViewById(R.id.tv_company).setOnClickListener(cl);

						reid = lr.object.taid;
						// A taid of 0 leaves tv_custom as the layout sets it, with no listener.
						if(!reid.equals(0L)) {
							findViewById(R.id.tv_custom).setVisibility(View.VISIBLE);
							findViewById(R.id.tv_custom).setOnClickListener(cl);
						}
					} else if (lr != null && lr.message != null) {
						showToast(lr.message);
					}
				}

				@Override
				public void onFailure(Call<LineRepo> call, Throwable t) {
					// A transport failure only shows a toast, and the fields keep their earlier
					// values.
					showToast(R.string.network_failed);
					t.printStackTrace();
				}
			}, jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends sour, caid and the stored uuid as usid. Only code 120000 marks the case as collected
	 * and switches the icon. A null body shows the network-failure toast, and any other code shows
	 * the server message if there is one, leaving isCollect unchanged.
	 */
	private void collect() {

		try {
			JSONObject jo = new JSONObject();
			jo.put("sour", 1);
			jo.put("caid", caid);
			jo.put("usid", getSP("uuid", -1L));
			RetrofitUtil.caseCollect(new Callback<BaseRepo>() {
				@Override
				public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
					BaseRepo br = response.body();
					if (br == null) {
						showToast(R.string.network_failed);
					} else if (br.code == 120000) {
						showToast("收藏成功");
						Picasso.with(context).load(R.mipmap.main_collect_selected).into(iv_right);
						isCollect = true;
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

	/**
	 * Mirror of collect(). It removes the case and flips the icon and isCollect back only on
	 * code 120000.
	 */
	private void uncollect() {
		try {
			JSONObject jo = new JSONObject();
			jo.put("sour", 1);
			jo.put("caid", caid);
			jo.put("usid", getSP("uuid", -1L));
			// Sends the same body as collect, but through caseCancel. A failure leaves isCollect
			// true, so the next tap tries the removal again.
			RetrofitUtil.caseCancel(new Callback<BaseRepo>() {
				@Override
				public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
					BaseRepo br = response.body();
					if (br == null) {
						showToast(R.string.network_failed);
					} else if (br.code == 120000) {
						showToast("取消收藏成功");
						Picasso.with(context).load(R.mipmap.main_collect_unselected).into(iv_right);
						isCollect = false;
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


	/**
	 * One listener shared by every clickable view, chosen by view id.
	 */
	private View.OnClickListener cl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_left:
					finish();
					break;
				case R.id.iv_right:
					// isCollect changes only inside the request callbacks, so the icon shows the
					// state the server last confirmed.
					if (isCollect != null) {
						if (isCollect) {
							uncollect();
						} else {
							collect();
						}
					}
					break;
				case R.id.iv_hide:
					// Only VISIBLE and GONE are toggled, so an INVISIBLE panel is left as it is.
					// The arrow icon is swapped to match the new state.
					if (ll_info.getVisibility() == View.VISIBLE) {
						Picasso.with(context).load(R.mipmap.custom_ic_up).into(iv_hide);
						ll_info.setVisibility(View.GONE);
					} else if(ll_info.getVisibility() == View.GONE) {
						Picasso.with(context).load(R.mipmap.custom_ic_down).into(iv_hide);
						ll_info.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.rl_01:
					// Same toggle as for the info panel, applied to the day list with its own
					// arrow in iv_01.
					if (lv_days.getVisibility() == View.VISIBLE) {
						Picasso.with(context).load(R.mipmap.custom_ic_right).into(iv_01);
						lv_days.setVisibility(View.GONE);
					}else if(lv_days.getVisibility() == View.GONE) {
						Picasso.with(context).load(R.mipmap.custom_ic_down).into(iv_01);
						lv_days.setVisibility(View.VISIBLE);
					}
					break;
				case R.id.tv_company:
					// Reachable only after a successful reply, since tv_company gets its listener
					// there, so usid is already set.
					Intent companyIntent = new Intent(context, CompanyDetailActivity.class);
					companyIntent.putExtra("usid", usid);
					startActivity(companyIntent);
					break;
				case R.id.tv_custom:
					Intent designerIntent = new Intent(context, CustomPersonDetailActivity.class);
					// Passes both usid and the taid held in reid.
					designerIntent.putExtra("usid", usid);
					designerIntent.putExtra("reid", reid);
					startActivity(designerIntent);
					break;
				default:
					break;
			}
		}
	};
}
