/*
 * Lets the user create a new address or edit an existing one, and sends it to the server on save;
 * edit mode applies when the intent carries a reid extra. In edit mode getAddress loads the record
 * first and only then calls getRegion, because the region search compares each entry's trno with
 * the loaded arno; in add mode getRegion runs at once. getRegion builds a region tree up to three
 * levels deep, finds the chosen area's indexes in regionPosition and creates regionAdapter, which
 * enables the three-wheel picker. The wheel listeners keep regionPosition, arno and the area text
 * in step, and save posts arno together with the form fields.
 */
package com.callezo.umeke.module.user.address;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.widget.OnWheelChangedListener;
import com.callezo.library.widget.WheelView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.address.AddressRepo;
import com.callezo.umeke.bean.region.Region;
import com.callezo.umeke.module.user.adapter.RegionAdapter;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressDetailActivity extends BaseActivity {

	@BindView(R.id.iv_left)
	ImageView iv_left;
	@BindView(R.id.tv_center)
	TextView tv_center;
	@BindView(R.id.tv_right)
	TextView tv_right;

	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.et_mobile)
	EditText et_mobile;
	@BindView(R.id.tv_area)
	TextView tv_area;
	@BindView(R.id.et_address)
	EditText et_address;
	@BindView(R.id.et_short)
	EditText et_short;

	@BindView(R.id.ll_cb)
	LinearLayout ll_cb;
	@BindView(R.id.cb_default)
	CheckBox cb_default;

	@BindView(R.id.rl_wv)
	RelativeLayout rl_wv;
	@BindView(R.id.tv_wvt)
	TextView tv_wvt;
	@BindView(R.id.tv_wvb)
	TextView tv_wvb;

	@BindView(R.id.wv_left)
	WheelView wv_left;
	@BindView(R.id.wv_center)
	WheelView wv_center;
	@BindView(R.id.wv_right)
	WheelView wv_right;

	/**
	 * Id of the record being edited; null in add mode, and sent only by getAddress and
	 * updateAddress.
	 */
	private String reid;
	/**
	 * trno of the chosen region, held as text. It is set from the loaded record, then replaced by
	 * getRegion and the wheel listeners, and is sent as a number on save.
	 */
	private String arno;

	/**
	 * Index of the chosen entry at each of the three region levels; -1 marks a level the chosen
	 * branch does not have.
	 */
	private Integer[] regionPosition;
	/**
	 * Null until the region list loads, which keeps the area picker from opening.
	 */
	private RegionAdapter regionAdapter;
	/**
	 * Top level of the region tree; each Region may hold a child list, up to three levels deep.
	 */
	private List<Region> regions;

	private boolean isAdd = true;
	private boolean isDefault = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_detail);
		initView();
	}

	private void initView() {
		ButterKnife.bind(this);

		// A missing extra yields the -1 default and keeps add mode; any other value switches to
		// edit mode.
		Long temp = getIntent().getLongExtra("reid", -1);
		if (temp != -1) {
			reid = String.valueOf(temp);
			isAdd = false;
		}

		Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
		iv_left.setOnClickListener(cl);

		tv_right.setTextColor(getResources().getColor(R.color.default_orange));
		tv_right.setText(R.string.save);
		tv_right.setOnClickListener(cl);

		// Title text depends only on the mode chosen above.
		if (isAdd) {
			tv_center.setText("添加新地址");
		} else {
			tv_center.setText("编辑地址");
		}

		tv_area.setOnClickListener(cl);

		findViewById(R.id.rl_wv);
		tv_wvb.setText("确定");
		tv_wvb.setOnClickListener(cl);

		rl_wv.setOnClickListener(cl);
		ll_cb.setOnClickListener(cl);

		// Allocated before any request, since getRegion and the wheel listeners write into it.
		regionPosition = new Integer[3];

		regions = new ArrayList<>();
		// Edit mode loads the record first, and getAddress calls getRegion itself once arno is
		// known.
		if (isAdd) {
			getRegion();
		} else {
			getAddress();
		}
	}

	private void getAddress() {

		JSONObject jo = new JSONObject();
		try {
			jo.put("usid", getSP("uuid", -1L));
			jo.put("reid", reid);
			jo.put("tran", 0);
			RetrofitUtil.addressView(new Callback<AddressRepo>() {
				@Override
				public void onResponse(Call<AddressRepo> call, Response<AddressRepo> response) {
					AddressRepo ar = response.body();
					// Only a body with code 120000 fills the form; any other body shows a toast,
					// with the server message appended when there is one.
					if (ar != null && ar.code == 120000) {
						Log.i(TAG, response.body().object.toString());
						et_name.setText(ar.object.usnm);
						et_mobile.setText(ar.object.ustl);
						// Kept as text because getRegion matches it against each region's trno
						// string.
						arno = ar.object.arno + "";
						et_address.setText(ar.object.ares);
						et_short.setText(ar.object.adnm);
						cb_default.setChecked(ar.object.ardf);
						// isDefault starts from the stored flag, so saving without touching the
						// box keeps it.
						isDefault = cb_default.isChecked();

						// Called only now, after arno is set, so the region search can find the
						// stored area.
						getRegion();
					} else if (ar != null && ar.message != null) {
						showToast(getString(R.string.get_user_info_failed) + "\n" + ar.message);
					} else {
						showToast(R.string.get_user_info_failed);
					}
				}

				@Override
				public void onFailure(Call<AddressRepo> call, Throwable t) {
					t.printStackTrace();
					showToast(R.string.network_failed);
				}
			}, jo.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void addAddress() {
		String name = et_name.getText().toString();
		String mobile = et_mobile.getText().toString();
		String address = et_address.getText().toString();
		String short_address = et_short.getText().toString();

		// Fields are checked in this order and only the first empty one is reported; nothing is
		// sent until all four are filled and arno is set.
		if ("".equals(name)) {
			showToast(R.string.hint_enter_full_name);
		} else if ("".equals(mobile)) {
			showToast(R.string.hint_enter_mobile);
		} else if ("".equals(address)) {
			showToast(R.string.hint_enter_detail_address);
		} else if ("".equals(short_address)) {
			showToast(R.string.hint_enter_short_address);
		} else if (arno == null) {
			showToast("请选择地区");
		} else {
			try {
				JSONObject jo = new JSONObject();
				jo.put("usid", getSP("uuid", -1L));
				jo.put("adnm", short_address);
				jo.put("usnm", name);
				// arno is set once the region list has loaded; it must be numeric.
				jo.put("arno", Integer.valueOf(arno));
				jo.put("ares", address);
				jo.put("ardf", isDefault);
				jo.put("ustl", mobile);
				RetrofitUtil.addressInsert(new Callback<BaseRepo>() {
					@Override
					public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
						BaseRepo bp = response.body();
						// Success closes the screen; any other body leaves it open with no
						// message.
						if (bp != null && bp.code == 120000) {
							finish();
						}
					}

					@Override
					public void onFailure(Call<BaseRepo> call, Throwable t) {
						// On a network failure the form keeps its contents, so save can be tapped
						// again.
						showToast(R.string.network_failed);
					}
				}, jo.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same checks and payload as addAddress, plus reid so the server updates that record instead
	 * of inserting one.
	 */
	private void updateAddress() {
		String name = et_name.getText().toString();
		String mobile = et_mobile.getText().toString();
		String address = et_address.getText().toString();
		String short_address = et_short.getText().toString();

		if ("".equals(name)) {
			showToast(R.string.hint_enter_full_name);
		} else if ("".equals(mobile)) {
			showToast(R.string.hint_enter_mobile);
		} else if ("".equals(address)) {
			showToast(R.string.hint_enter_detail_address);
		} else if ("".equals(short_address)) {
			showToast(R.string.hint_enter_short_address);
		} else {
			try {
				JSONObject jo = new JSONObject();
				jo.put("reid", reid);
				jo.put("usid", getSP("uuid", -1L));
				jo.put("adnm", short_address);
				jo.put("usnm", name);
				jo.put("arno", Integer.valueOf(arno));
				jo.put("ares", address);
				jo.put("ardf", isDefault);
				jo.put("ustl", mobile);
				RetrofitUtil.addressUpdate(new Callback<BaseRepo>() {
					@Override
					public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
						BaseRepo bp = response.body();
						if (bp != null && bp.code == 120000) {
							finish();
						}
					}

					@Override
					public void onFailure(Call<BaseRepo> call, Throwable t) {
						showToast(R.string.network_failed);
					}
				}, jo.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private View.OnClickListener cl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every click first hides the soft keyboard from whichever view has focus, so it does
			// not stay over the picker.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View focus = getCurrentFocus();
			if (focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			switch (v.getId()) {
				case R.id.iv_left:
					finish();
					break;
				case R.id.tv_right:
					// Save picks insert or update by the mode set in initView.
					if (isAdd) {
						addAddress();
					} else {
						updateAddress();
					}
					break;
				// Reads regions, regionAdapter and regionPosition. These are filled only by a
				// successful getRegion response; until then the picker does not open.
				case R.id.tv_area:
					if (regionAdapter == null)
						break;

					// Each wheel is filled from regionPosition so the picker opens on the current
					// choice. A lower wheel gets entries only when the entry above it has
					// children; otherwise its adapter is cleared.
					wv_left.setAdapter(regionAdapter);
					wv_left.setCurrentItem(regionPosition[0]);
					wv_left.addChangingListener(regionwcl0);

					if (regions.get(regionPosition[0]).child != null) {
						wv_center.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child));
						wv_center.setCurrentItem(regionPosition[1]);

						if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null) {
							wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(regionPosition[1]).child));
							wv_right.setCurrentItem(regionPosition[2]);
						}else {
							wv_right.setAdapter(null);
						}
					}else {
						wv_center.setAdapter(null);
					}
					// The lower wheels listen whether or not they have entries now, since the left
					// wheel may give them some.
					wv_center.addChangingListener(regionwcl1);
					wv_right.addChangingListener(regionwcl2);
					rl_wv.setVisibility(View.VISIBLE);
					break;
				// Tapping the overlay closes the picker as confirming does.
				case R.id.rl_wv:
				case R.id.tv_wvb:
					// Each listener added when the picker opened is removed here, which keeps
					// opening and closing paired.
					wv_left.setAdapter(null);
					wv_left.removeChangingListener(regionwcl0);
					wv_center.setAdapter(null);
					wv_center.removeChangingListener(regionwcl1);
					wv_right.setAdapter(null);
					wv_right.removeChangingListener(regionwcl2);
					rl_wv.setVisibility(View.GONE);
					break;
				case R.id.ll_cb:
					cb_default.setChecked(!cb_default.isChecked());
					// isDefault follows the box, loaded or toggled, and is the value sent as ardf on save.
					isDefault = cb_default.isChecked();
					break;
			}
		}
	};

	/**
	 * Handles a change on the top wheel. The lower wheels reset to their first entries, and arno
	 * becomes the trno of the deepest level that exists. Example: if the new top entry has
	 * children but its first child has none, regionPosition becomes [newValue, 0, -1] and arno is
	 * that first child's trno.
	 */
	private OnWheelChangedListener regionwcl0 = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			regionPosition[0] = newValue;
			// area collects the names of the chosen levels, joined by single spaces, for tv_area.
			String area = regions.get(regionPosition[0]).cnnm;
			if (regions.get(regionPosition[0]).child != null && regions.get(regionPosition[0]).child.size() >= 1) {
				regionPosition[1] = 0;

				wv_center.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child));
				wv_center.setCurrentItem(0);
				area = area + " " + regions.get(regionPosition[0]).child.get(0).cnnm;

				if (regions.get(regionPosition[0]).child.get(0).child != null && regions.get(regionPosition[0]).child.get(0).child.size() >= 1) {
					regionPosition[2] = 0;
					arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;

					area = area + " " + regions.get(regionPosition[0]).child.get(0).child.get(0).cnnm;
					wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(0).child));
					wv_right.setCurrentItem(0);
				} else {
					regionPosition[2] = -1;
					arno = regions.get(regionPosition[0]).child.get(0).trno;

					wv_right.setAdapter(null);
				}
			} else {
				// A top entry with no children is itself the chosen region, so both lower levels
				// are marked -1 and their wheels are emptied.
				arno = regions.get(regionPosition[0]).trno;

				wv_center.setAdapter(null);
				wv_right.setAdapter(null);
				regionPosition[1] = -1;
				regionPosition[2] = -1;
			}
			tv_area.setText(area);
		}
	};

	/**
	 * Handles a change on the middle wheel. If the new middle entry has children, the right wheel
	 * resets to its first child and arno takes that child's trno; otherwise the middle entry is
	 * the region and regionPosition[2] becomes -1.
	 */
	private OnWheelChangedListener regionwcl1 = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			regionPosition[1] = newValue;
			String area = regions.get(regionPosition[0]).cnnm + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm;

			if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null && regions.get(regionPosition[0]).child.get(regionPosition[1]).child.size() >= 1) {
				regionPosition[2] = 0;
				arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;

				area = area + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(0).cnnm;
				wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(regionPosition[1]).child));
				wv_right.setCurrentItem(0);

			} else {
				arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).trno;

				wv_right.setAdapter(null);
				regionPosition[2] = -1;
			}
			tv_area.setText(area);
		}
	};

	/**
	 * Fires only while the level-2 wheel has an adapter, so both upper indexes are valid here.
	 */
	private OnWheelChangedListener regionwcl2 = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Only the bottom index changes; the two upper names come from the indexes already
			// held.
			regionPosition[2] = newValue;
			tv_area.setText(regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm);
			arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;

			// The full top-to-bottom path replaces the single name set just above.
			StringBuilder sb = new StringBuilder(regions.get(regionPosition[0]).cnnm);
			sb.append(" ");
			sb.append(regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm);
			sb.append(" ");
			sb.append(regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm);
			tv_area.setText(sb.toString());
		}
	};

	/**
	 * Fetches the region list and rebuilds regions from the raw maps, three levels deep. In edit
	 * mode the same walk finds arno's place. It then shows the chosen path in tv_area, sets arno
	 * to the deepest level reached, and finally creates regionAdapter.
	 */
	private void getRegion() {
		RetrofitUtil.regionList(new Callback<BaseRepo>() {
			@Override
			public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
				BaseRepo bp = response.body();
				if (bp != null && bp.code == 120000) {
					// Cleared so a repeated load does not append a second copy of the tree.
					regions.clear();
					// Becomes true at the first entry whose trno equals arno; after that no
					// counter moves.
					boolean isChecked = false;
					if (!isAdd) {
						regionPosition[0] = 0;
						regionPosition[1] = 0;
						regionPosition[2] = 0;
					}
					// The casts expect each entry to be a map whose number fields hold Double and
					// whose child value, when present, is a list of maps.
					for (Map<String, Object> region1 : (ArrayList<Map<String, Object>>) bp.object) {
						Region aRegion = new Region();
						aRegion.cnnm = (String) region1.get("cnnm");
						aRegion.reid = (Double) region1.get("reid");
						aRegion.trno = (String) region1.get("trno");
						aRegion.upid = (Double) region1.get("upid");
						if (region1.containsKey("child")) {
							aRegion.child = new ArrayList<>();
							for (Map<String, Object> region2 : (ArrayList<Map<String, Object>>) region1.get("child")) {
								Region region2r = new Region();
								region2r.cnnm = (String) region2.get("cnnm");
								region2r.reid = (Double) region2.get("reid");
								region2r.trno = (String) region2.get("trno");
								region2r.upid = (Double) region2.get("upid");
								if (region2.containsKey("child")) {
									region2r.child = new ArrayList<>();
									for (Map<String, Object> region3 : (ArrayList<Map<String, Object>>) region2.get("child")) {
										Region region3r = new Region();
										region3r.cnnm = (String) region3.get("cnnm");
										region3r.reid = (Double) region3.get("reid");
										region3r.trno = (String) region3.get("trno");
										region3r.upid = (Double) region3.get("upid");
										region2r.child.add(region3r);

										// A matching grandchild stops regionPosition[2] where it
										// stands; each earlier grandchild advanced it by one.
										if (!isAdd && arno.equals(region3r.trno)) {
											isChecked = true;
										}
										if (!isAdd && !isChecked) {
											regionPosition[2]++;
										}
									}
								}
								aRegion.child.add(region2r);

								// A matching middle entry is itself the region, so the bottom
								// index becomes -1. A miss moves on to the next middle entry and
								// restarts the bottom count at 0.
								if (!isAdd && arno.equals(region2r.trno)) {
									isChecked = true;
									regionPosition[2] = -1;
								}
								if (!isAdd && !isChecked) {
									regionPosition[1]++;
									regionPosition[2] = 0;
								}
							}
						}
						regions.add(aRegion);

						// A matching top entry marks both lower levels -1. Example: if arno equals
						// the trno of the second child of the first top entry, and that child has
						// no children, child 0 misses and gives [0, 1, 0]; child 1 then matches
						// and gives [0, 1, -1], which stays to the end.
						if (!isAdd && arno.equals(aRegion.trno)) {
							isChecked = true;
							regionPosition[1] = -1;
							regionPosition[2] = -1;
						}
						if (!isAdd && !isChecked) {
							regionPosition[0]++;
							regionPosition[1] = 0;
						}
					}

					// In add mode the search is skipped, and an area missing from the list finds
					// nothing; then the first entry of each level is shown.
					if (isAdd || !isChecked) {
						regionPosition[0] = 0;
						regionPosition[1] = 0;
						regionPosition[2] = 0;
					}

					//List初始化完毕，显示地区
					String temp = regions.get(regionPosition[0]).cnnm;
					// The shown path goes down only while the current entry has children, and each
					// step replaces arno with the deeper entry's trno.
					arno = regions.get(regionPosition[0]).trno;
					if (regions.get(regionPosition[0]).child != null) {
						temp = temp + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm;
						arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).trno;
						if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null) {
							temp = temp + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm;
							arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
						}
					}
					tv_area.setText(temp);

					// Created last, once regionPosition and arno are settled, because tapping
					// tv_area opens the picker only when this is non-null.
					regionAdapter = new RegionAdapter(regions);
				}
			}

			@Override
			public void onFailure(Call<BaseRepo> call, Throwable t) {
				// On failure regionAdapter stays null, so the area picker does not open.
				t.printStackTrace();
				showToast(R.string.network_failed);
			}
		});
	}

}
