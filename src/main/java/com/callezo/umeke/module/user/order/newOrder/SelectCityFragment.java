/*
 * Lets the user pick regions from a two-level list in one of two modes, chosen by the isStart
 * flag. Both modes fetch a region list over the network: a list on one side shows the areas and a
 * grid shows the chosen area's children. In start mode, one tap on a child sends its trno and cnnm
 * back to the target fragment through onActivityResult and pops this fragment. In the other mode
 * the children are checkboxes that fill the dest and cities lists, which every grid adapter
 * shares. The send button then posts the checked trno values and opens CustomSendFragment with
 * them and the star, stme, otme, mnum and utel strings taken from the arguments.
 */
package com.callezo.umeke.module.user.order.newOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.region.Region;
import com.callezo.umeke.bean.region.RegionListRepo;
import com.callezo.umeke.util.BaseFragment;
import com.callezo.umeke.util.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCityFragment extends BaseFragment {
    @BindView(R.id.tv_selected)
    TextView tv_selected;
    @BindView(R.id.lv_area)
    ListView lv_area;
    @BindView(R.id.gv_city)
    GridView gv_city;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Grid adapter for start mode; replaced by a fresh one each time another area is tapped.
     */
    private SelectStartAdapter ssAdapter;
    /**
     * Grid adapter for the other mode; every instance is given the same dest, cities and
     * tv_selected.
     */
    private SelectEndAdapter seAdapter;
    /**
     * Its selected index decides which region's children the grid shows and which region a start
     * choice is read from.
     */
    private SelectAreaAdapter saAdapter;
    /**
     * Latest region list from the server, replaced on every successful response.
     */
    private List<Region> regions;
    /**
     * trno values of all checked children across all areas; only created in the non-start mode, so
     * it stays null in start mode.
     */
    private ArrayList<String> dest;
    /**
     * cnnm labels kept alongside dest, used only to build the text in tv_selected.
     */
    private ArrayList<String> cities;
    /**
     * Defaults to false, the multi-choice mode, when neither the arguments nor saved state carry
     * it.
     */
    private boolean isStart = false;
    private LayoutInflater inflater;
    /**
     * Pass-through values from the arguments, handed on unchanged to CustomSendFragment; set only
     * in the non-start mode.
     */
    private String star, stme, otme, mnum, utel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mode must be known before initView runs, because that is where the two paths split;
        // the arguments are optional at this point.
        if (getArguments() != null) {
            isStart = getArguments().getBoolean("isStart");
        }
        View v = inflater.inflate(R.layout.fragment_select_city,container,false);
        // Kept for the adapters that the network callbacks build later.
        this.inflater=inflater;
        initView(v);
        return v;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved mode overrides the argument value.
            isStart = savedInstanceState.getBoolean("isStart");
            if (isStart) {
                getStartCity();
                // The adapters exist only once the list has loaded; before that there is no
                // choice on screen to restore.
                if (ssAdapter == null)
                    return;
                // Area index first, then grid index and the star and cnnm last drawn as selected,
                // under the keys onSaveInstanceState writes.
                saAdapter.selected =  savedInstanceState.getInt("area");
                saAdapter.notifyDataSetChanged();
                ssAdapter.selected = savedInstanceState.getInt("position");
                ssAdapter.star = savedInstanceState.getString("star");
                ssAdapter.cnnm = savedInstanceState.getString("cnnm");
                ssAdapter.notifyDataSetChanged();
            } else {
                getEndCity();
                if (saAdapter != null) {
                    saAdapter.selected =  savedInstanceState.getInt("area");
                    saAdapter.notifyDataSetChanged();
                }
                // Restored into the shared list that every area's adapter is given, so the
                // choices stay whichever area is tapped next.
                dest.addAll(savedInstanceState.getStringArrayList("dest"));
                if (seAdapter != null)
                    seAdapter.notifyDataSetChanged();
                // In this mode the pass-through strings come back from saved state, not from the
                // arguments.
                star = savedInstanceState.getString("star");
                stme = savedInstanceState.getString("stme");
                otme = savedInstanceState.getString("otme");
                mnum = savedInstanceState.getString("mnum");
                utel = savedInstanceState.getString("utel");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // "area" is written in both modes once the list has loaded; the destinations are the
        // shared list.
        outState.putBoolean("isStart",isStart);
        if (saAdapter != null)
            outState.putInt("area",saAdapter.selected);
        // The grid choice is saved only once its adapter exists; star and cnnm are whatever that
        // adapter last rendered as selected.
        if (isStart && ssAdapter != null) {
            outState.putInt("position", ssAdapter.selected);
            outState.putString("star",ssAdapter.star);
            outState.putString("cnnm",ssAdapter.cnnm);
        } else if (!isStart) {
            outState.putStringArrayList("dest",dest);
            outState.putString("star",star);
            outState.putString("stme",stme);
            outState.putString("otme",otme);
            outState.putString("mnum",mnum);
            outState.putString("utel",utel);
        }
    }

    private void initView(View v) {
        // The four view fields must be bound before either fetch or its callbacks touch them.
        ButterKnife.bind(this,v);
        if (isStart) {
            // Start mode has no send step, because a single tap completes the choice.
            tv_send.setVisibility(View.GONE);
            getStartCity();
        } else {
            // Fresh shared lists for each created view; this branch reads getArguments directly,
            // so it needs arguments to be present.
            dest = new ArrayList<>();
            cities = new ArrayList<>();
            star = getArguments().getString("star");
            stme = getArguments().getString("stme");
            otme = getArguments().getString("otme");
            mnum = getArguments().getString("mnum");
            utel = getArguments().getString("utel");
            getEndCity();
        }

    }

    /**
     * Fetches the start-region list. The first success builds the area list and a grid for area 0;
     * later successes only replace regions, and the adapters and listeners stay as they were
     * built.
     */
    private void getStartCity() {
        RetrofitUtil.placeList(new Callback<RegionListRepo>() {
            @Override
            public void onResponse(Call<RegionListRepo> call, Response<RegionListRepo> response) {
                RegionListRepo rlr = response.body();
                if (rlr != null) {
                    // Only a body whose code equals 120000 is used; any other code shows the
                    // server's message when there is one.
                    if (rlr.code == 120000) {
                        regions = rlr.object;
                        if (regions != null && regions.size() > 0 ) {
                            // Guarded on the grid adapter, so a repeat fetch such as the one from
                            // onViewStateRestored does not rebuild the lists.
                            if (ssAdapter == null) {
                                saAdapter = new SelectAreaAdapter(inflater, regions);
                                lv_area.setAdapter(saAdapter);
                                lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The area tap marks the area and gives the grid a new
                                        // adapter for that area's children, whose selection starts
                                        // again at 0.
                                        saAdapter.selected = position;
                                        saAdapter.notifyDataSetChanged();
                                        ssAdapter = new SelectStartAdapter(inflater, regions.get(position).child);
                                        gv_city.setAdapter(ssAdapter);
                                    }
                                });
                                // The running text of chosen cities belongs to the multi-choice
                                // mode only.
                                tv_selected.setVisibility(View.GONE);
                                ssAdapter = new SelectStartAdapter(inflater, regions.get(0).child);
                                gv_city.setAdapter(ssAdapter);
                                gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        ssAdapter.selected = position;
                                        ssAdapter.notifyDataSetChanged();
                                        Intent intent = new Intent();
                                        Log.i(TAG,saAdapter.selected+"|"+position);
                                        // The result is read at the area index and the tapped
                                        // position: with area 2 and tap 5 it sends
                                        // regions[2].child[5].trno as star and that child's cnnm.
                                        intent.putExtra("star", regions.get(saAdapter.selected).child.get(position).trno);
                                        intent.putExtra("cnnm", regions.get(saAdapter.selected).child.get(position).cnnm);
                                        // Goes straight to the target fragment's onActivityResult
                                        // with the target request code, so this path relies on a
                                        // target fragment being set; popping the back stack then
                                        // returns to it.
                                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                                        getFragmentManager().popBackStack();
                                    }
                                });
                            }
                        }
                    } else if (rlr.message != null) {
                        showToast(rlr.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionListRepo> call, Throwable t) {
                // A network failure shows a generic toast, and nothing is retried.
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        });


    }

    /**
     * Fetches the destination list. The first success builds the area list and a multi-choice grid
     * for area 0 and wires the send button.
     */
    private void getEndCity() {
        RetrofitUtil.destList(new Callback<RegionListRepo>() {
            @Override
            public void onResponse(Call<RegionListRepo> call, Response<RegionListRepo> response) {
                RegionListRepo rlr = response.body();
                if (rlr != null) {
                    if (rlr.code == 120000) {
                        regions = rlr.object;
                        if (regions != null && regions.size()>0) {
                            // Built once; later responses only replace regions.
                            if (saAdapter == null) {
                                saAdapter = new SelectAreaAdapter(inflater, regions);
                                lv_area.setAdapter(saAdapter);
                                lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        saAdapter.selected = position;
                                        saAdapter.notifyDataSetChanged();
                                        // Each new adapter gets the same dest, cities and
                                        // tv_selected, so checks made in one area are still
                                        // counted after switching to another.
                                        seAdapter = new SelectEndAdapter(inflater, regions.get(position).child,tv_selected,dest,cities);
                                        gv_city.setAdapter(seAdapter);
                                    }
                                });
                                seAdapter = new SelectEndAdapter(inflater, regions.get(0).child,tv_selected,dest,cities);
                                gv_city.setAdapter(seAdapter);
                                // The send button is wired only after a successful load, so before
                                // that it does nothing.
                                tv_send.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customizeSecond();
                                    }
                                });
                            }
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

    private void customizeSecond() {
        // Needs at least one checked destination; otherwise, or before the list has loaded, the
        // toast below is shown instead.
        if (seAdapter != null && seAdapter.dest.size()>=1) {
            try {
                JSONObject jo = new JSONObject();
                String dest = "";
                for (String s : seAdapter.dest) {
                    dest += s +",";
                }
                // Joins trno values with commas and wraps them in brackets: for dest ["a","b"] the
                // loop gives "a,b,", the last comma is cut, and finalDest is "[a,b]".
                final String finalDest = "["+dest.substring(0, dest.length() - 1)+"]";
                // The bracketed text is stored as a JSON string, not an array, so the body sent is
                // {"dest":"[a,b]"}.
                jo.put("dest",finalDest);
                RetrofitUtil.customizeSecond(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null) {
                            // On success the same finalDest text goes to CustomSendFragment
                            // together with the pass-through values.
                            if (br.code == 120000) {
                                CustomSendFragment csf = new CustomSendFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("star",star);
                                bundle.putString("dest",finalDest);
                                bundle.putString("stme",stme);
                                bundle.putString("otme",otme);
                                bundle.putString("mnum",mnum);
                                bundle.putString("utel",utel);
                                csf.setArguments(bundle);
                                // Shown in this fragment's place; back returns here.
                                getFragmentManager().beginTransaction().replace(getId(), csf).addToBackStack(null).commit();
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
                },jo.toString());
            } catch (JSONException e) {
                // If building the JSON fails, the error is only logged and no request is sent.
                e.printStackTrace();
            }
        } else {
            showToast("旅游目的地不能为空");
        }
    }

}
