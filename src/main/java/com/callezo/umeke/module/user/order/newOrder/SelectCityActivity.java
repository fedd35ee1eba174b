/*
 * Lets the user pick a city in one of two modes chosen by the isStart extra. In start mode it
 * loads place regions, shows the areas in a list and each area's cities in a grid, and a tap on a
 * city returns that city's trno and cnnm to the caller and closes. In destination mode it loads
 * destination regions into a grid driven by SelectEndAdapter. The send button posts the adapter's
 * collected destinations, and on success it opens CustomSendActivity with them plus the trip
 * values it was started with. Both loads fill the shared regions field, which the click handlers
 * index into.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.region.Region;
import com.callezo.umeke.bean.region.RegionListRepo;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择出发地、目的地城市
 */
public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_selected)
    TextView tv_selected;
    @BindView(R.id.lv_area)
    ListView lv_area;
    @BindView(R.id.gv_city)
    GridView gv_city;
    @BindView(R.id.tv_send)
    TextView tv_send;
    private LayoutInflater inflater;
    /**
     * Holds the most recently created instance; nothing in this class clears it, so it keeps
     * referencing the activity after finish.
     */
    public static Activity instance;
    private SelectAreaAdapter saAdapter;
    private SelectStartAdapter ssAdapter;
    private SelectEndAdapter seAdapter;
    /**
     * Region tree from the last successful load; click handlers index it by area position, then by
     * city position within child.
     */
    private List<Region> regions;
    /**
     * Both lists exist only in destination mode and are handed to every SelectEndAdapter built
     * here, so whatever an adapter records in them carries over when another area is picked.
     */
    private ArrayList<String> dest;
    private ArrayList<String> cities;

    /**
     * Trip values read from the launching extras in destination mode and forwarded unchanged to
     * CustomSendActivity; they stay null in start mode.
     */
    private String star;
    private String stme;
    private String otme;
    private String mnum;
    private String utel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        instance = this;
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
        inflater = LayoutInflater.from(context);
        // A missing extra reads as false, so the screen then runs in destination mode.
        boolean isStart = getIntent().getBooleanExtra("isStart", false);
        if (isStart) {
            tv_center.setText("出发城市");
            // Send is hidden because in start mode a single tap on a city returns the result
            // directly.
            tv_send.setVisibility(View.GONE);
            getStartCity();
        } else {
            tv_center.setText("目的城市");


            // Destination mode expects the launching intent to carry extras, since getExtras()
            // returns null when there are none and the reads below would throw.
            Bundle bundle = getIntent().getExtras();
            star = bundle.getString("star");
            stme = bundle.getString("stme");
            otme = bundle.getString("otme");
            mnum = bundle.getString("mnum");
            utel = bundle.getString("utel");

            dest = new ArrayList<>();
            cities = new ArrayList<>();
            getEndCity();
        }
    }

    /**
     * Fetches the place list and wires the two-level picker, with the first area's cities shown in
     * the grid until another area is tapped.
     */
    private void getStartCity() {
        RetrofitUtil.placeList(new Callback<RegionListRepo>() {
            @Override
            public void onResponse(Call<RegionListRepo> call, Response<RegionListRepo> response) {
                RegionListRepo rlr = response.body();
                if (rlr != null) {
                    // Only code 120000 takes the success path; any other code shows the server
                    // message when one is present, and a null body is ignored.
                    if (rlr.code == 120000) {
                        regions = rlr.object;
                        // Wiring happens only for a non-empty list while no start adapter exists
                        // yet, so an empty response leaves the list and grid without adapters.
                        if (regions != null && regions.size() > 0 && ssAdapter == null) {
                            saAdapter = new SelectAreaAdapter(inflater, regions);
                            lv_area.setAdapter(saAdapter);
                            lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    saAdapter.selected = position;
                                    saAdapter.notifyDataSetChanged();
                                    // Tapping an area replaces the grid adapter with one built
                                    // from that area's child list, dropping any earlier grid
                                    // selection.
                                    ssAdapter = new SelectStartAdapter(inflater, regions.get(position).child);
                                    gv_city.setAdapter(ssAdapter);
                                }
                            });
                            tv_selected.setVisibility(View.GONE);
                            ssAdapter = new SelectStartAdapter(inflater, regions.get(0).child, -1);
                            gv_city.setAdapter(ssAdapter);
                            gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ssAdapter.selected = position;
                                    ssAdapter.notifyDataSetChanged();

                                    Intent intent = new Intent();
                                    Log.i(TAG, saAdapter.selected + "|" + position);
                                    // The pair (saAdapter.selected, position) indexes regions; for
                                    // example, area 2 and city 0 return
                                    // regions.get(2).child.get(0). setResult followed by finish
                                    // hands these extras to the activity that started this one for
                                    // a result.
                                    intent.putExtra("star", regions.get(saAdapter.selected).child.get(position).trno);
                                    intent.putExtra("cnnm", regions.get(saAdapter.selected).child.get(position).cnnm);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    } else if (rlr.message != null) {
                        showToast(rlr.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionListRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        });
    }

    /**
     * Same loading and area-list wiring as the start picker, but from the destination list; each
     * grid adapter also gets tv_selected and the shared lists.
     */
    private void getEndCity() {
        RetrofitUtil.destList(new Callback<RegionListRepo>() {
            @Override
            public void onResponse(Call<RegionListRepo> call, Response<RegionListRepo> response) {
                RegionListRepo rlr = response.body();
                if (rlr != null) {
                    if (rlr.code == 120000) {
                        regions = rlr.object;
                        if (regions != null && regions.size() > 0 && saAdapter == null) {
                            saAdapter = new SelectAreaAdapter(inflater, regions);
                            lv_area.setAdapter(saAdapter);
                            lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    saAdapter.selected = position;
                                    saAdapter.notifyDataSetChanged();

                                    seAdapter = new SelectEndAdapter(inflater, regions.get(position).child, tv_selected, dest, cities);
                                    gv_city.setAdapter(seAdapter);
                                }
                            });
                            seAdapter = new SelectEndAdapter(inflater, regions.get(0).child, tv_selected, dest, cities);
                            gv_city.setAdapter(seAdapter);
                            // Send gets its listener only after a successful non-empty load, so
                            // before then a tap does nothing.
                            tv_send.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customizeSecond();
                                }
                            });
                        }
                    } else if (rlr.message != null) {
                        showToast(rlr.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionListRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        });
    }

    /**
     * Reads seAdapter.dest, not the activity's dest field, which the local variable below also
     * shadows.
     */
    private void customizeSecond() {
        // The size check also protects the substring below, which would get an end index of -1 on
        // an empty list.
        if (seAdapter != null && seAdapter.dest.size() >= 1) {
            try {
                final JSONObject jo = new JSONObject();
                String dest = "";
                for (String s : seAdapter.dest) {
                    dest += s + ",";
                }
                // Drops the trailing comma and wraps the text in brackets: entries a and b give
                // "a,b," and then "[a,b]".
                final String finalDest = "[" + dest.substring(0, dest.length() - 1) + "]";
                // The bracketed text is stored as a plain JSON string, so the body sent is
                // {"dest":"[a,b]"}, not a JSON array.
                jo.put("dest", finalDest);
                RetrofitUtil.customizeSecond(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null) {
                            if (br.code == 120000) {
                                // The next screen receives the same bracketed string that was
                                // sent, plus the trip values from the launching extras.
                                Bundle bundle = new Bundle();
                                bundle.putString("star", star);
                                bundle.putString("dest", finalDest);
                                bundle.putString("stme", stme);
                                bundle.putString("otme", otme);
                                bundle.putString("mnum", mnum);
                                bundle.putString("utel", utel);
                                Intent intent = new Intent(context, CustomSendActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (br.message != null) {
                                showToast(br.message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Reached when no destination was collected or no destination adapter was ever built.
            showToast("旅游目的地不能为空");
        }
    }
}
