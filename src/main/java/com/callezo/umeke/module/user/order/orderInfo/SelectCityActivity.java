/*
 * Lets the user pick one departure city or several destination cities, chosen by the boolean
 * intent extra "isStart". Both modes load a region list through RetrofitUtil, show its areas in
 * lv_area and the cities of the chosen area in gv_city. The shared fields regions and saAdapter
 * link the two: an area tap stores its index in saAdapter.selected, and later city handlers index
 * regions with it. Departure mode returns one city's "star" and "cnnm" as soon as a city is
 * tapped. Destination mode pre-fills earlier picks and returns them all when tv_send is tapped.
 */
package com.callezo.umeke.module.user.order.orderInfo;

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
import com.callezo.umeke.bean.region.Region;
import com.callezo.umeke.bean.region.RegionListRepo;
import com.callezo.umeke.module.user.order.newOrder.SelectAreaAdapter;
import com.callezo.umeke.module.user.order.newOrder.SelectEndAdapter;
import com.callezo.umeke.module.user.order.newOrder.SelectStartAdapter;
import com.callezo.umeke.util.RetrofitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

    /**
     * Created in initView before either request starts, because every adapter built in the
     * callbacks takes it.
     */
    private LayoutInflater inflater;
    private SelectAreaAdapter saAdapter;
    private SelectStartAdapter ssAdapter;
    private SelectEndAdapter seAdapter;
    /**
     * Holds the latest region list from the server, indexed by area position in both the area and
     * city click handlers.
     */
    private List<Region> regions;
    /**
     * star and stnm hold the current departure code and name from the intent; dests and denm hold
     * the earlier destination codes and names.
     */
    private String star, stnm,dests,denm;
    /**
     * Created only in destination mode, and the same two list objects are passed to every
     * SelectEndAdapter built, whichever area is shown.
     */
    private ArrayList<String> dest,cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Runs after setContentView, because binding needs the inflated layout.
        initView();
    }

    private void initView() {
        // Must run before any view field is touched below; until then every @BindView field is
        // null.
        ButterKnife.bind(this);
        inflater=LayoutInflater.from(context);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_center.setText("定制旅行路线");
        // When the extra is absent, the default of true selects departure mode.
        if(getIntent().getBooleanExtra("isStart",true)){
            tv_center.setText("出发城市");
            // Departure mode needs no confirm button, because a single city tap returns the
            // result.
            tv_send.setVisibility(View.GONE);
            star=getIntent().getStringExtra("star");
            stnm=getIntent().getStringExtra("stnm");
            getStartCity();
        }else {
            tv_center.setText("目的城市");
            // The lists are created only here, so the destination-only code below must not run in
            // departure mode.
            dest=new ArrayList<>();
            cities=new ArrayList<>();
            dests=getIntent().getStringExtra("dest");
            denm=getIntent().getStringExtra("denm");
            getEndCity();
        }
    }

    private void getStartCity(){
        RetrofitUtil.placeList(new Callback<RegionListRepo>() {
            @Override
            public void onResponse(Call<RegionListRepo> call, Response<RegionListRepo> response) {
                RegionListRepo rlr=response.body();
                if(rlr!=null){
                    // Only a body with code 120000 fills the lists; any other code shows its
                    // message, if there is one, and leaves the screen empty.
                    if(rlr.code==120000){
                        regions=rlr.object;
                        if(regions!=null&&regions.size()>0){
                            // Setup runs only while no city adapter exists, which holds on the
                            // first response.
                            if(ssAdapter==null){
                                saAdapter=new SelectAreaAdapter(inflater,regions);
                                lv_area.setAdapter(saAdapter);
                                lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Records the tapped area so that the city handler can
                                        // read it, then rebuilds the grid with that area's cities.
                                        saAdapter.selected=position;
                                        saAdapter.notifyDataSetChanged();
                                        ssAdapter=new SelectStartAdapter(inflater,regions.get(position).child);
                                        gv_city.setAdapter(ssAdapter);
                                    }
                                });
                                // The running selection summary is only used in destination mode.
                                tv_selected.setVisibility(View.GONE);
                                // The grid first shows the cities of area 0, and only that area is
                                // searched for the current departure code. The loop does not
                                // break, so the last match wins. For example, if star equals the
                                // trno of cities 2 and 4, selected ends at 4. If nothing matches,
                                // selected keeps the adapter's own starting value.
                                ssAdapter=new SelectStartAdapter(inflater,regions.get(0).child);
                                for (int i=0;i<regions.get(0).child.size();i++){
                                    if(regions.get(0).child.get(i).trno.equals(star)){
                                        ssAdapter.selected=i;
                                        ssAdapter.notifyDataSetChanged();
                                    }
                                }
                                gv_city.setAdapter(ssAdapter);
                                gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        ssAdapter.selected=position;
                                        ssAdapter.notifyDataSetChanged();
                                        Intent intent=new Intent();
                                        Log.i(TAG,saAdapter.selected+"|"+position);
                                        // The area index comes from saAdapter.selected, so it must
                                        // match the area whose cities the grid is showing.
                                        intent.putExtra("star",regions.get(saAdapter.selected).child.get(position).trno);
                                        intent.putExtra("cnnm",regions.get(saAdapter.selected).child.get(position).cnnm);
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                });
                            }
                        }
                    }else {
                        if(rlr.message!=null){
                            showToast(rlr.message);
                        }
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
    private void getEndCity(){
        RetrofitUtil.destList(new Callback<RegionListRepo>() {
            @Override
            public void onResponse(Call<RegionListRepo> call, Response<RegionListRepo> response) {
                RegionListRepo rlr=response.body();
                if(rlr!=null){
                    // As in departure mode, only code 120000 builds the lists.
                    if(rlr.code==120000){
                        regions=rlr.object;
                        if(regions!=null&&regions.size()>0){
                            // Setup is guarded on the area adapter, so it runs only while no area
                            // adapter has been created.
                            if(saAdapter==null){
                                saAdapter=new SelectAreaAdapter(inflater,regions);
                                lv_area.setAdapter(saAdapter);
                                lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        saAdapter.selected=position;
                                        saAdapter.notifyDataSetChanged();
                                        // Each area switch builds a new adapter, but it receives
                                        // the same dest and cities lists, so earlier picks are
                                        // kept.
                                        seAdapter=new SelectEndAdapter(inflater,regions.get(position).child,tv_selected,dest,cities);
                                        gv_city.setAdapter(seAdapter);
                                    }
                                });
                                // pre-fill the previously selected destinations
                                if(!dests.equals("")&&!denm.equals("")){
                                    // Precondition: dests and denm must be non-null, since equals
                                    // is called on them above. The brackets are removed, codes are
                                    // split on an ASCII comma and names on a full-width comma. For
                                    // example, "[12,34]" and "[A，B]" give {"12","34"} and
                                    // {"A","B"}, while a single "[12]" takes the else branch. Only
                                    // dests decides which branch runs.
                                    String[] temp1,temp2;
                                    if(dests.contains(",")){
                                        temp1 = dests.replace("[", "").replace("]", "").split(",");
                                        temp2 = denm.replace("[", "").replace("]", "").split("，");
                                    }else {
                                        temp1 = new String[]{dests.replace("[", "").replace("]", "")};
                                        temp2 = new String[]{denm.replace("[", "").replace("]", "")};
                                    }
                                    // Codes and names are paired by index, so temp2 needs at least
                                    // as many entries as temp1.
                                    for (int i=0;i<temp1.length;i++){
                                        dest.add(temp1[i]);
                                        cities.add(temp2[i]);
                                    }
                                }
                                // Shows the incoming names exactly as given, brackets included,
                                // before any city is tapped.
                                tv_selected.setText(denm);
                                // The grid starts on area 0, and no area-click handler has run yet
                                // at this point.
                                seAdapter=new SelectEndAdapter(inflater,regions.get(0).child,tv_selected,dest,cities);
                                gv_city.setAdapter(seAdapter);
                                tv_send.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent();
                                        // The local dest hides the field of the same name. It is
                                        // built from seAdapter.dest in the format parsed on entry:
                                        // codes joined by ASCII commas and wrapped in brackets, so
                                        // {"12","34"} gives "[12,34]" and an empty list gives
                                        // "[]".
                                        String dest="";
                                        for (String s:seAdapter.dest){
                                            dest+=s+",";
                                        }
                                        if(dest.length()>0){
                                            // Removes the trailing comma, and the length check
                                            // keeps an empty string from going to substring(0,
                                            // -1).
                                            dest=dest.substring(0,dest.length()-1);
                                        }
                                        dest="["+dest+"]";
                                        intent.putExtra("dest",dest);
                                        // Names are joined with full-width commas and no brackets,
                                        // so {"A","B"} gives "A，B" and an empty list gives "".
                                        String cities="";
                                        for (String s:seAdapter.cities){
                                            cities+=s+"，";
                                        }
                                        if(cities.length()>0){
                                            cities=cities.substring(0,cities.length()-1);
                                        }
                                        intent.putExtra("cnnm",cities);
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                });
                            }
                        }
                    }else {
                        if(rlr.message!=null){
                            showToast(rlr.message);
                        }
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
}
