/*
 * Shows one order's details. On each resume it posts a JSON query for the order id passed in the
 * intent, fills the text views from the reply and decides which sections to show. If the order
 * lists passengers, it then fetches the user's saved passengers and shows only the matching ones.
 * onCreate sets the layout and binds the views through initView, and onResume starts
 * getOrderDetail, whose success callback is the only caller of getCommonList, so the second
 * request always follows the first. Both requests take the user id from getSP under "uuid" and
 * treat code 120000 as success. Tapping the update row opens OrderUpdateActivity and tapping a
 * passenger opens CommonDetailActivity.
 */
package com.callezo.umeke.module.user.order.orderInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.common.Common;
import com.callezo.umeke.bean.common.CommonListRepo;
import com.callezo.umeke.bean.order.OrderRepo;
import com.callezo.umeke.module.user.common.CommonDetailActivity;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;

    @BindView(R.id.tv_center)
    TextView tv_center;

    @BindView(R.id.tv_start_city)
    TextView tv_start_city;

    @BindView(R.id.tv_area)
    TextView tv_area;

    @BindView(R.id.tv_start)
    TextView tv_start;

    @BindView(R.id.tv_end)
    TextView tv_end;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_adult)
    TextView tv_adult;

    @BindView(R.id.tv_child)
    TextView tv_child;

    @BindView(R.id.tv_elderly)
    TextView tv_elderly;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    @BindView(R.id.tv_ticket)
    TextView tv_ticket;

    @BindView(R.id.tv_guide)
    TextView tv_guide;

    @BindView(R.id.tv_experience)
    TextView tv_experience;

    @BindView(R.id.tv_todo)
    TextView tv_todo;

    @BindView(R.id.tv_other)
    TextView tv_other;

    @BindView(R.id.lv_common)
    ListView lv_common;

    @BindView(R.id.lv_plan)
    ListView lv_plan;

    @BindView(R.id.ll_common)
    LinearLayout ll_common;

    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;

    @BindView(R.id.ll_update)
    LinearLayout ll_update;

    /**
     * Replaced by a new adapter each time getCommonList finds at least one matching passenger.
     */
    private OrderCommonAdapter ocAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound in initView, or binding throws.
        setContentView(R.layout.activity_order_detail);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from OrderUpdateActivity or
        // CommonDetailActivity sends the detail request again and refreshes the screen.
        getOrderDetail();
    }

    private void initView(){
        // Must run before any view field is used, because every bound field is null until then.
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("订单详情");

        // An int extra "stae" equal to 3 hides the plan and update sections and changes the title;
        // without the extra it reads -1 and the default layout stays. The detail callback sets
        // ll_update's visibility afterwards, so an oste below 5 shows that row again.
        if (getIntent().getIntExtra("stae", -1) == 3) {
            ll_plan.setVisibility(View.GONE);
            ll_update.setVisibility(View.GONE);
            tv_center.setText("我的行程");
        }

    }

    /**
     * Builds the detail query and sends it through RetrofitUtil.orderLoad, and the views are
     * filled later in the callback. Apart from "reid" and "usid", every field is a fixed number,
     * and a missing "reid" extra sends -1.
     */
    private void getOrderDetail(){
        try {
            JSONObject json = new JSONObject();
            json.put("reid", getIntent().getLongExtra("reid", -1L));
            json.put("tran", 1);
            json.put("sour", 1);
            json.put("usid", getSP("uuid", -1L));
            json.put("cupg", 1);
            json.put("psze", 10);
            json.put("sche", 1);

            // onResponse covers three cases: no body is treated as a network failure, code 120000
            // fills the screen, and any other code shows the server message when there is one.
            RetrofitUtil.orderLoad(new Callback<OrderRepo>() {
                @Override
                public void onResponse(Call<OrderRepo> call, Response<OrderRepo> response) {
                    OrderRepo orderRepo = response.body();
                    if (orderRepo == null) {
                        showToast(R.string.network_failed);
                    }
                    else if (orderRepo.code == 120000) {
                        tv_start_city.setText(orderRepo.object.stnm);
                        tv_area.setText(orderRepo.object.denm);
                        // Only the text before the first space is shown, so "day time" displays as
                        // "day" and a value with no space is shown whole.
                        tv_start.setText(orderRepo.object.stme.split(" ")[0]);
                        tv_end.setText(orderRepo.object.otme.split(" ")[0]);
                        tv_type.setText(orderRepo.object.thnm);
                        tv_adult.setText("成人 " + orderRepo.object.anum);
                        tv_child.setText("儿童 " + orderRepo.object.cnum);
                        tv_elderly.setText("老人 " + orderRepo.object.onum);
                        // Adding the empty string turns mnum into its text form, whatever its
                        // numeric type.
                        tv_price.setText("" + orderRepo.object.mnum);
                        tv_mobile.setText(orderRepo.object.utel);
                        tv_ticket.setText(orderRepo.object.spnm);
                        tv_guide.setText(orderRepo.object.plnm);
                        tv_experience.setText(orderRepo.object.exnm);
                        tv_todo.setText(orderRepo.object.itnm);
                        tv_other.setText(orderRepo.object.mark);

                        // An oste below 5 shows the update row and wires its button; 5 or more
                        // hides the row. The listener is set again on every resume and replaces
                        // the previous one.
                        if (orderRepo.object.oste < 5) {
                            ll_update.setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, OrderUpdateActivity.class);
                                    // Reads reid from the intent when tapped, which is the same id
                                    // used in the detail request.
                                    intent.putExtra("reid", getIntent().getLongExtra("reid", -1L));
                                    startActivity(intent);
                                }
                            });
                        }
                        else {
                            ll_update.setVisibility(View.GONE);
                        }

                        // The plan list needs a non-null sflg and a positive total. sflg 0 or 1
                        // picks the PlanAdapter mode; any other value leaves lv_plan's adapter
                        // unchanged while ll_plan stays visible.
                        if (orderRepo.object.sflg != null && orderRepo.total > 0) {
                            if (orderRepo.object.sflg == 0) {
                                lv_plan.setAdapter(new PlanAdapter(context, orderRepo.rows, orderRepo.object, 0));
                            }
                            else if (orderRepo.object.sflg == 1) {
                                lv_plan.setAdapter(new PlanAdapter(context, orderRepo.rows, orderRepo.object, 1));
                            }
                        }
                        else {
                            // Nothing in this activity makes ll_plan visible again, even if a
                            // later resume returns plan rows.
                            ll_plan.setVisibility(View.GONE);
                        }


                        // Passenger details come only from a second request, and with no list
                        // entries the section is hidden at once.
                        if (orderRepo.list != null && orderRepo.list.size() > 0) {
                            getCommonList(orderRepo.list);
                        }
                        else {
                            ll_common.setVisibility(View.GONE);
                        }
                    }
                    else if (orderRepo.message != null) {
                        showToast(orderRepo.message);
                    }

                }

                @Override
                public void onFailure(Call<OrderRepo> call, Throwable t) {
                    // Called on transport errors, and the screen keeps whatever it showed before.
                    showToast(R.string.network_failed);
                    t.printStackTrace();
                }
            }, json.toString());
        } catch (JSONException e) {
            // If the JSON cannot be built, no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Requests the user's saved passengers and keeps those whose reid equals a guid in list, in
     * the server's row order.
     */
    private void getCommonList(final List<OrderRepo.ListBean> list) {
        final JSONObject json = new JSONObject();
        try {
            json.put("usid", getSP("uuid", -1L));
            json.put("cupg", 1);
            json.put("psze", 100);
            json.put("tran", 1);

            RetrofitUtil.passengerList(new Callback<CommonListRepo>() {
                @Override
                public void onResponse(Call<CommonListRepo> call, Response<CommonListRepo> response) {
                    // Unlike the detail request, a null body here shows no message and leaves the
                    // section as it was.
                    CommonListRepo commonListRepo = response.body();
                    if (commonListRepo != null && commonListRepo.code == 120000) {
                        // Keep only the saved passengers that appear in this order
                        final ArrayList<Common> commons = new ArrayList<>();
                        // Every row is compared with every list entry, so 3 rows and 2 guids make
                        // 6 comparisons, and a row is added once for each entry whose guid matches
                        // it.
                        for (int i = 0; i < commonListRepo.rows.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (commonListRepo.rows.get(i).reid.equals(list.get(j).guid)) {
                                    commons.add(commonListRepo.rows.get(i));
                                }
                            }
                        }

                        // With no match the section is hidden, even though the order listed
                        // passengers.
                        if (commons.size() == 0) {
                            ll_common.setVisibility(View.GONE);
                        }
                        else {
                            ll_common.setVisibility(View.VISIBLE);
                            // The click listener below indexes commons by position, which lines up
                            // with the adapter's rows because both use the same list.
                            ocAdapter = new OrderCommonAdapter(context, commons);
                            lv_common.setAdapter(ocAdapter);

                            lv_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(context, CommonDetailActivity.class);
                                    // CommonDetailActivity receives isShow as true and the tapped
                                    // passenger's reid.
                                    intent.putExtra("isShow", true);
                                    intent.putExtra("reid", commons.get(position).reid);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    else if (commonListRepo != null && commonListRepo.message != null) {
                        showToast(commonListRepo.message);
                    }

                }

                @Override
                public void onFailure(Call<CommonListRepo> call, Throwable t) {
                    t.printStackTrace();
                    // On failure the passenger section keeps its current visibility.
                    showToast(R.string.network_failed);
                }
            }, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
