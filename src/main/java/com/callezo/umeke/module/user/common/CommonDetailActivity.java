/*
 * Shows a form for adding, editing or only viewing a saved passenger, and sends the result to the
 * server through RetrofitUtil. initView reads the intent. In add mode it loads four code
 * dictionaries and a region tree at once, and the first entry of each becomes the default. In edit
 * or view mode getCommon first fills the form and the stored codes gucy, gend, cape, guct and
 * arno, and only then starts those loads, so they can match the stored values. One shared panel of
 * three WheelViews serves every picker: cl fills the panel and attaches one picker's listener,
 * each listener writes the chosen value back into the matching code field, and closing the panel
 * clears everything. addCommon or updateCommon reads the form and these fields when the user
 * saves.
 */
package com.callezo.umeke.module.user.common;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.widget.OnWheelChangedListener;
import com.callezo.library.widget.WheelView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.Code;
import com.callezo.umeke.bean.common.CommonRepo;
import com.callezo.umeke.bean.region.Region;
import com.callezo.umeke.module.user.adapter.CodeWheelAdapter;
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

/**
 * 常用旅客详情界面
 */
public class CommonDetailActivity extends BaseActivity{
    @BindView(R.id.iv_left) ImageView iv_left;
    @BindView(R.id.tv_center) TextView tv_center;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.et_full_name) EditText et_full_name;
    @BindView(R.id.et_last_name) EditText et_last_name;
    @BindView(R.id.et_first_name) EditText et_first_name;
    @BindView(R.id.tv_nationality) TextView tv_nationality;
    @BindView(R.id.tv_gender) TextView tv_gender;
    @BindView(R.id.tv_credentials_type) TextView tv_credentials_type;
    @BindView(R.id.et_credentials_num) EditText et_credentials_num;
    @BindView(R.id.et_mobile) EditText et_mobile;
    @BindView(R.id.tv_passenger_type) TextView tv_passenger_type;
    @BindView(R.id.tv_area) TextView tv_area;
    @BindView(R.id.et_address) EditText et_address;
    @BindView(R.id.et_email) EditText et_email;

    @BindView(R.id.rl_wv) RelativeLayout rl_wv;
    @BindView(R.id.tv_wvt) TextView tv_wvt;
    @BindView(R.id.tv_wvb) TextView tv_wvb;
    @BindView(R.id.wv_left) WheelView wv_left;
    @BindView(R.id.wv_center) WheelView wv_center;
    @BindView(R.id.wv_right) WheelView wv_right;

    /**
     * Holds the id of the passenger being edited as a string; it stays null in add mode and is
     * sent by getCommon and updateCommon.
     */
    private String reid;
    /**
     * Defaults to add mode; initView switches it off only when the intent carries a reid other
     * than -1.
     */
    private boolean isAdd = true;

    /**
     * These five fields hold the values that are actually saved. Pickers and loaders keep them in
     * step with the labels shown on screen, and addCommon and updateCommon put them into the
     * request unchanged.
     */
    private String gucy;
    private String gend;
    private String cape;
    private String guct;
    private String arno;

    private List<Code> gender; //性别
    private CodeWheelAdapter genderAdapter;
    private List<Code> nationality; //国籍
    private CodeWheelAdapter nationalityAdapter;
    private List<Code> credentials; //证件类型
    private CodeWheelAdapter credentialsAdapter;
    private List<Code> passenger; //旅客类型
    private CodeWheelAdapter passengerAdapter;
    private List<Region> regions; //归属地
    private RegionAdapter regionAdapter;
    /**
     * Holds the selected index in each level of the region tree (top, second, third). -1 marks a
     * level that the current choice does not have, and the elements stay null until getRegion
     * succeeds.
     */
    private Integer[] regionPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_detail);
        // All setup happens in initView, after the layout is set, because the bind call inside it
        // needs the inflated views.
        initView();
    }

    private void initView(){
        // Binding must come before any field use below. Otherwise every view field is still null.
        ButterKnife.bind(this);

        //区分是添加还是修改常用旅客，若是修改，则获取id
        Long temp = getIntent().getLongExtra("reid", -1);
        if (temp != -1){
            reid = String.valueOf(temp);
            isAdd = false;
        }

        // The back button's icon is loaded through Picasso. Tapping it goes through cl, which
        // calls finish.
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);

        tv_right.setTextColor(getResources().getColor(R.color.default_orange)); //设置tv_right颜色
        tv_right.setText(R.string.save);

        if (isAdd)
            tv_center.setText(R.string.add_passenger);
        else
            tv_center.setText(R.string.update_passenger);

        // The panel background also closes the picker (see the rl_wv case in cl). This listener is
        // set in every mode.
        rl_wv.setOnClickListener(cl);

        // View mode disables every EditText, hides the save button and leaves the picker rows
        // without click listeners, so no value can be changed. In edit mode the data still loads
        // through getCommon.
        boolean isShow = getIntent().getBooleanExtra("isShow", false);
        if (isShow){
            tv_center.setText("查看旅客信息");
            et_full_name.setEnabled(false);
            et_first_name.setEnabled(false);
            et_last_name.setEnabled(false);
            et_credentials_num.setEnabled(false);
            et_mobile.setEnabled(false);
            et_address.setEnabled(false);
            et_email.setEnabled(false);
            tv_right.setVisibility(View.GONE);
        }
        else {
            tv_right.setOnClickListener(cl);

            tv_nationality.setOnClickListener(cl);
            tv_gender.setOnClickListener(cl);
            tv_credentials_type.setOnClickListener(cl);
            tv_passenger_type.setOnClickListener(cl);
            tv_area.setOnClickListener(cl);

            // Only in editable modes does the panel's bottom text act as the confirm button that
            // closes the picker.
            tv_wvb.setText("确定");
            tv_wvb.setOnClickListener(cl);
        }

        // The lists are created before any request starts, because the callbacks clear and refill
        // them rather than replacing them.
        regionPosition = new Integer[3];
        gender = new ArrayList<>();
        nationality = new ArrayList<>();
        credentials = new ArrayList<>();
        passenger = new ArrayList<>();
        regions = new ArrayList<>();

        // In add mode all five loads run at once. Each one fills its own list and label, so the
        // order in which they finish does not matter.
        if (isAdd){
            getGender();
            getNationality();
            getCredentialsType();
            getPassengerType();
            getRegion();
        }
        else
            getCommon();
    }

    /** 加载旅客基本信息，如全名、自动填充 */
    private void getCommon(){
        JSONObject jo = new JSONObject();
        try {
            // The request sends "tran" as the constant 0 together with the user and passenger ids.
            jo.put("usid", getSP("uuid", -1L));
            jo.put("reid", reid);
            jo.put("tran", 0);
            RetrofitUtil.passengerView(new Callback<CommonRepo>() {
                @Override
                public void onResponse(Call<CommonRepo> call, Response<CommonRepo> response) {
                    CommonRepo cr = response.body();
                    // Only code 120000 fills the form. Any other body shows the server message if
                    // there is one, and a null body does nothing.
                    if (cr != null && cr.code == 120000){
                        Log.i(TAG, response.body().object.toString());

                        et_full_name.setText(cr.object.gunm);
                        // Null name parts are skipped, so the EditText keeps its current text
                        // instead of being given null.
                        if (cr.object.ltnm != null){
                            et_last_name.setText(cr.object.ltnm);
                        }
                        if (cr.object.ftnm != null){
                            et_first_name.setText(cr.object.ftnm);
                        }
                        gucy = cr.object.gucy;
                        // Appending "" turns each stored code into a string. The loaders later
                        // compare that string with each entry's va, so the two must be written the
                        // same way to match.
                        gend = cr.object.gend + "";
                        cape = cr.object.cape + "";
                        et_credentials_num.setText(cr.object.cano);
                        et_mobile.setText(cr.object.gtel);
                        guct = cr.object.guct + "";
                        arno = cr.object.arno + "";
                        et_address.setText(cr.object.ares);
                        et_email.setText(cr.object.guma);

                        // The nationality label is set from the stored name at once. If
                        // changeToCode later finds a matching va, it replaces the label with that
                        // entry's cn.
                        tv_nationality.setText(cr.object.arnm);

                        // The dictionaries load only now, because their callbacks compare entries
                        // with gucy, gend, cape, guct and arno, which were just set.
                        getGender();
                        getNationality();
                        getCredentialsType();
                        getPassengerType();
                        getRegion();
                    }else if (cr != null && cr.message != null)
                        showToast(cr.message);
                }

                @Override
                public void onFailure(Call<CommonRepo> call, Throwable t) {
                    t.printStackTrace();
                    showToast(R.string.network_failed);
                }
            }, jo.toString());
        } catch (JSONException e) {
            // A JSONException while building the body only prints a trace. No request is sent and
            // the form stays empty.
            e.printStackTrace();
        }
    }

    /** 添加常用旅客 */
    private void addCommon(){
        String full_name = et_full_name.getText().toString();
        String last_name = et_last_name.getText().toString();
        String first_name = et_first_name.getText().toString();
        String credentials_num = et_credentials_num.getText().toString();
        String mobile = et_mobile.getText().toString();
        String address = et_address.getText().toString();
        String email = et_email.getText().toString();

        // Checks run in the order full name, credential number, mobile, address. The first empty
        // field shows its hint and nothing is sent. Text made only of spaces is not "", so it
        // passes. Last name, first name and email may be empty.
        if ("".equals(full_name))
            showToast(R.string.hint_enter_full_name);
        else if ("".equals(credentials_num))
            showToast(R.string.hint_enter_credentials_number);
        else if ("".equals(mobile))
            showToast(R.string.hint_enter_mobile);
        else if ("".equals(address))
            showToast(R.string.hint_enter_detail_address);
        else {
            try {
                JSONObject jo = new JSONObject();
                jo.put("usid", getSP("uuid", -1L));
                jo.put("gunm", full_name);
                jo.put("ltnm", last_name);
                jo.put("ftnm", first_name);
                // The picked codes come from the fields, not from the labels. If a dictionary
                // failed to load in add mode, its field is still null here.
                jo.put("gucy", gucy);
                jo.put("gend", gend);
                jo.put("gtel", mobile);
                jo.put("cape", cape);
                jo.put("cano", credentials_num);
                jo.put("guct", guct);
                jo.put("arno", arno);
                jo.put("ares", address);
                // Email is left out of the body entirely when empty, rather than being sent as "".
                if (email.length() > 0)
                    jo.put("guma", email);
                RetrofitUtil.passengerInsert(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        // Code 120000 closes the screen. Any other body shows the server message
                        // if there is one and keeps the form open for another try.
                        if (br != null && br.code == 120000)
                            finish();
                        else if (br != null && br.message != null)
                            showToast(br.message);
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
        }
    }

    /** 修改常用旅客 */
    private void updateCommon(){
        String full_name = et_full_name.getText().toString();
        String last_name = et_last_name.getText().toString();
        String first_name = et_first_name.getText().toString();
        String credentials_num = et_credentials_num.getText().toString();
        String mobile = et_mobile.getText().toString();
        String address = et_address.getText().toString();
        String email = et_email.getText().toString();

        if ("".equals(full_name))
            showToast(R.string.hint_enter_full_name);
        else if ("".equals(credentials_num))
            showToast(R.string.hint_enter_credentials_number);
        else if ("".equals(mobile))
            showToast(R.string.hint_enter_mobile);
        else if ("".equals(address))
            showToast(R.string.hint_enter_detail_address);
        else {
            try {
                JSONObject jo = new JSONObject();
                // Unlike addCommon, the body carries reid, so the request names the passenger to
                // change. The validation and the other fields are the same as in addCommon.
                jo.put("reid", reid);
                jo.put("usid", getSP("uuid", -1L));
                jo.put("gunm", full_name);
                jo.put("ltnm", last_name);
                jo.put("ftnm", first_name);
                jo.put("gucy", gucy);
                jo.put("gend", gend);
                jo.put("gtel", mobile);
                jo.put("cape", cape);
                jo.put("cano", credentials_num);
                jo.put("guct", guct);
                jo.put("arno", arno);
                jo.put("ares", address);
                if (email.length() > 0)
                    jo.put("guma", email);
                RetrofitUtil.passengerUpdate(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        BaseRepo br = response.body();
                        if (br != null && br.code == 120000)
                            finish();
                        else if (br != null && br.message != null)
                            showToast(br.message);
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

    /**
     * Loads dictionary 2 and turns it into the nationality list and the wheel adapter for it. The
     * same number is passed to changeToCode so that in edit mode the stored gucy is matched while
     * converting.
     */
    private void getNationality(){
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000){
                    nationality.clear();
                    nationality.addAll(changeToCode(br.object, 2));
                    nationalityAdapter = new CodeWheelAdapter(nationality);
                    // In add mode the first entry becomes the default, both in gucy and in the
                    // label. The list must be non-empty, or get(0) throws.
                    if (isAdd){
                        gucy = nationality.get(0).va;
                        tv_nationality.setText(nationality.get(0).cn);
                    }
                }
                else if (br != null && br.message != null)
                    showToast(br.message);
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 2);
    }

    /**
     * Loads dictionary 0 for gender. Unlike nationality and credential type, the stored value is
     * matched here after conversion, not inside changeToCode.
     */
    private void getGender(){
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000){
                    gender.clear();
                    List<Code> codes = changeToCode(br.object, 0);
                    gender.addAll(codes);
                    genderAdapter = new CodeWheelAdapter(gender);
                    if (!isAdd){
                        // In edit mode the label shows the cn of the first entry whose va equals
                        // the stored gend. If nothing matches, the label stays blank and gend
                        // keeps the stored string.
                        for (Code code : codes){
                            if (code.va.equals(gend)){
                                gend = code.va;
                                tv_gender.setText(code.cn);
                                // Returning ends the callback once a match is found. Nothing
                                // follows the loop, so no work is skipped.
                                return;
                            }
                        }
                    }
                    else {
                        // In add mode the first entry is the default, as for the other
                        // dictionaries.
                        gend = gender.get(0).va;
                        tv_gender.setText(gender.get(0).cn);
                    }
                }else if (br != null && br.message != null){
                    showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 0);
    }

    /**
     * Loads dictionary 1 for the credential type. In edit mode changeToCode sets the label for the
     * stored cape; in add mode the first entry becomes the default below.
     */
    private void getCredentialsType(){
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000){
                    credentials.clear();
                    credentials.addAll(changeToCode(br.object, 1));
                    credentialsAdapter = new CodeWheelAdapter(credentials);
                    if (isAdd){
                        cape = credentials.get(0).va;
                        tv_credentials_type.setText(credentials.get(0).cn);
                    }
                }
                else if (br != null && br.message != null)
                    showToast(br.message);
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 1);
    }

    /**
     * Loads dictionary 3 for the passenger type and matches the stored guct in the same way
     * getGender matches gend.
     */
    private void getPassengerType(){
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000){
                    passenger.clear();
                    List<Code> codes = changeToCode(br.object, 3);
                    passenger.addAll(codes);
                    passengerAdapter = new CodeWheelAdapter(passenger);
                    if (!isAdd){
                        for (Code code : codes){
                            if (code.va.equals(guct)){
                                guct = code.va;
                                tv_passenger_type.setText(code.cn);
                                return;
                            }
                        }
                    }
                    else {
                        guct = passenger.get(0).va;
                        tv_passenger_type.setText(passenger.get(0).cn);
                    }
                }
                else if (br != null && br.message != null)
                    showToast(br.message);
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 3);
    }

    /** 获取归属地 */
    private void getRegion(){
        // Builds a tree of Region objects up to three levels deep from nested maps. In edit mode
        // it works out regionPosition for the stored arno while building, then writes the chosen
        // names into tv_area and the deepest trno into arno.
        RetrofitUtil.regionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000){
                    regions.clear();
                    // flag turns true once the stored arno has been found. After that every
                    // counter below stops moving, so regionPosition keeps the indexes of the
                    // match.
                    boolean flag = false;
                    if (!isAdd){
                        regionPosition[0] = 0;
                        regionPosition[1] = 0;
                        regionPosition[2] = 0;
                    }
                    // Each map must carry cnnm and trno as strings and reid and upid as Double
                    // values; any other type makes the cast throw. "child" is optional at each
                    // level, and its absence leaves child null.
                    for (Map<String, Object> m : (ArrayList<Map<String, Object>>)br.object){
                        Region r = new Region();
                        r.cnnm = (String)m.get("cnnm");
                        r.reid = (Double)m.get("reid");
                        r.trno = (String)m.get("trno");
                        r.upid = (Double)m.get("upid");
                        if (m.containsKey("child")){
                            r.child = new ArrayList<Region>();
                            for (Map<String, Object> _m : (ArrayList<Map<String, Object>>)m.get("child")){
                                Region _r = new Region();
                                _r.cnnm = (String)_m.get("cnnm");
                                _r.reid = (Double)_m.get("reid");
                                _r.trno = (String)_m.get("trno");
                                _r.upid = (Double)_m.get("upid");
                                if (_m.containsKey("child")){
                                    _r.child = new ArrayList<Region>();
                                    for (Map<String, Object> __m : (ArrayList<Map<String, Object>>)_m.get("child")){
                                        Region __r = new Region();
                                        __r.cnnm = (String)__m.get("cnnm");
                                        __r.reid = (Double)__m.get("reid");
                                        __r.trno = (String)__m.get("trno");
                                        __r.upid = (Double)__m.get("upid");
                                        _r.child.add(__r);
                                        // The !isAdd check comes first, so arno, which is null in
                                        // add mode, is never dereferenced here.
                                        if (!isAdd && arno.equals(__r.trno))
                                            flag = true;
                                        // Counting example: say arno matches the second
                                        // third-level entry under the first child of the third
                                        // top-level region. [0] goes up once after each of the
                                        // first two regions, giving 2. [1] stays at 0. [2] goes up
                                        // once for the non-matching entry before the match, giving
                                        // 1. The result is [2, 0, 1].
                                        if (!isAdd && !flag)
                                            regionPosition[2]++;
                                    }
                                }
                                r.child.add(_r);
                                if (!isAdd && arno.equals(_r.trno)){
                                    flag = true;
                                    regionPosition[2] = -1;
                                }
                                // Once a second-level entry is passed without a match, the count
                                // moves to the next entry, and the third-level count starts again
                                // from 0 for that entry's children.
                                if (!isAdd && !flag){
                                    regionPosition[1]++;
                                    regionPosition[2] = 0;
                                }
                            }
                        }
                        regions.add(r);
                        if (!isAdd && arno.equals(r.trno)) {
                            flag = true;
                            regionPosition[1] = -1;
                            regionPosition[2] = -1;
                        }
                        // Once a top-level region is passed without a match, the count moves to
                        // the next region. The second-level count starts again, and the
                        // third-level count was already reset by the last child.
                        if (!isAdd && !flag){
                            regionPosition[0]++;
                            regionPosition[1] = 0;
                        }
                    }
                    // Add mode, or a stored area missing from the list, starts every level at its
                    // first entry.
                    if (isAdd || !flag){
                        regionPosition[0] = 0;
                        regionPosition[1] = 0;
                        regionPosition[2] = 0;
                    }
                    // The label joins the names of each existing level with single spaces, and
                    // arno becomes the trno of the deepest level reached. For example, with [2, 0,
                    // 1] it shows the names of regions[2], its child 0 and that child's child 1,
                    // and takes the last one's trno.
                    String area = regions.get(regionPosition[0]).cnnm;
                    arno = regions.get(regionPosition[0]).trno;
                    if (regions.get(regionPosition[0]).child != null){
                        area += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm;
                        arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).trno;
                        if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null){
                            area += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm;
                            arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
                        }
                    }
                    tv_area.setText(area);
                    // The adapter is set last. The tv_area case in cl checks it for null, so the
                    // picker cannot open before regionPosition and the label are ready.
                    regionAdapter = new RegionAdapter(regions);
                }
                else if (br != null && br.message != null)
                    showToast(br.message);
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        });
    }

    /** 将Object对象转化为Code类型数据，并判断是否存在默认值（国籍表 2、证件表 1 各设自己的标签） */
    private List<Code> changeToCode(Object object, int cata){
        List<Code> codes = new ArrayList<>();
        for (Map<String, String> m : (ArrayList<Map<String, String>>)object){
            Code cd = new Code();
            cd.cn = m.get("cn");
            cd.en = m.get("en");
            cd.va = m.get("va");
            if (!isAdd){
                // A matching entry's cn replaces the nationality label. If no entry matches, the
                // label keeps the name getCommon set from the stored record.
                if (cata == 2 && cd.va.equals(gucy)){
                    gucy = cd.va;
                    tv_nationality.setText(cd.cn);
                }
                if (cata == 1 && cd.va.equals(cape)){
                    cape = cd.va;
                    tv_credentials_type.setText(cd.cn);
                }
            }
            codes.add(cd);
        }
        return codes;
    }

    /**
     * The four single-wheel listeners treat newValue as an index into the list their adapter was
     * built from, and update both the label and the code that is saved.
     */
    private OnWheelChangedListener nationalitywcl = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            tv_nationality.setText(nationality.get(newValue).cn);
            gucy = nationality.get(newValue).va;
        }
    };

    private OnWheelChangedListener genderwcl = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            tv_gender.setText(gender.get(newValue).cn);
            gend = gender.get(newValue).va;
        }
    };

    private OnWheelChangedListener credentialswcl = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            tv_credentials_type.setText(credentials.get(newValue).cn);
            cape = credentials.get(newValue).va;
        }
    };

    private OnWheelChangedListener passengerwcl = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            tv_passenger_type.setText(passenger.get(newValue).cn);
            guct = passenger.get(newValue).va;
        }
    };

    /**
     * Choosing a top-level region moves the two lower wheels back to their first entries and
     * rebuilds their adapters. arno then takes the trno of the deepest level that exists. For
     * example, if region 3 has children but its first child has none, the result is regionPosition
     * [3, 0, -1] and the first child's trno, and the right wheel is empty.
     */
    private OnWheelChangedListener regionwcl0 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            regionPosition[0] = newValue;
            String area = regions.get(regionPosition[0]).cnnm;
            if (regions.get(regionPosition[0]).child != null && regions.get(regionPosition[0]).child.size() >= 1){
                regionPosition[1] = 0; //重置
                wv_center.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child));
                wv_center.setCurrentItem(0);
                area += " " + regions.get(regionPosition[0]).child.get(0).cnnm;
                if (regions.get(regionPosition[0]).child.get(0).child != null && regions.get(regionPosition[0]).child.get(0).child.size() >= 1){
                    regionPosition[2] = 0; //重置
                    arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
                    area += " " + regions.get(regionPosition[0]).child.get(0).child.get(0).cnnm;
                    wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(0).child));
                    wv_right.setCurrentItem(0);
                }
                else {
                    regionPosition[2] = -1;
                    arno = regions.get(regionPosition[0]).child.get(0).trno;
                    wv_right.setAdapter(null);
                }
            }
            else {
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
     * Reached only while the center wheel has entries, so the current top-level region is known to
     * have children. The right wheel restarts at its first entry whenever this wheel moves.
     */
    private OnWheelChangedListener regionwcl1 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            regionPosition[1] = newValue;
            String area = regions.get(regionPosition[0]).cnnm + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm;
            if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null && regions.get(regionPosition[0]).child.get(regionPosition[1]).child.size() >= 1){
                regionPosition[2] = 0; //重置
                arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
                area += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(0).cnnm;
                wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(regionPosition[1]).child));
                wv_right.setCurrentItem(0);
            }
            else {
                arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).trno;
                wv_right.setAdapter(null);
                regionPosition[2] = -1;
            }
            tv_area.setText(area);
        }
    };
    /**
     * Reached only while the right wheel has entries, so all three indexes point into the tree.
     * The label ends up as the three names joined by spaces.
     */
    private OnWheelChangedListener regionwcl2 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            regionPosition[2] = newValue;
            tv_area.setText(regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm);
            arno = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
            StringBuilder sb = new StringBuilder(regions.get(regionPosition[0]).cnnm).append(" ")
                    .append(regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm).append(" ")
                    .append(regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm);
            tv_area.setText(sb.toString());
        }
    };

    /**
     * All clickable views share this listener. The keyboard is hidden first, so the picker panel
     * is not covered and typing ends before a save.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //关闭键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            if (focus != null)
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            switch (v.getId()){
                case R.id.iv_left: //返回
                    finish();
                    break;
                case R.id.tv_right: //保存常用旅客信息
                    // The mode chosen in initView decides whether saving creates a new passenger
                    // or updates the one named by reid.
                    if (isAdd)
                        addCommon();
                    else
                        updateCommon();
                    break;
                case R.id.tv_nationality:
                    // A dictionary adapter is still null until its load succeeds, so opening a
                    // picker earlier shows an empty wheel. Only the nationality picker jumps back
                    // to the first entry each time it opens.
                    wv_left.setAdapter(nationalityAdapter);
                    wv_left.setCurrentItem(0);
                    wv_left.addChangingListener(nationalitywcl);
                    wv_center.setVisibility(View.GONE);
                    wv_right.setVisibility(View.GONE);
                    rl_wv.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_gender:
                    wv_left.setAdapter(genderAdapter);
                    wv_left.addChangingListener(genderwcl);
                    wv_center.setVisibility(View.GONE);
                    wv_right.setVisibility(View.GONE);
                    rl_wv.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_credentials_type:
                    wv_left.setAdapter(credentialsAdapter);
                    wv_left.addChangingListener(credentialswcl);
                    wv_center.setVisibility(View.GONE);
                    wv_right.setVisibility(View.GONE);
                    rl_wv.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_passenger_type:
                    wv_left.setAdapter(passengerAdapter);
                    wv_left.addChangingListener(passengerwcl);
                    wv_center.setVisibility(View.GONE);
                    wv_right.setVisibility(View.GONE);
                    rl_wv.setVisibility(View.VISIBLE);
                    break;
                // The wheels reopen at the saved regionPosition. The right wheel gets entries only
                // when the chosen second-level entry has children.
                case R.id.tv_area:
                    // The picker opens once the region list has loaded.
                    if (regionAdapter == null)
                        break;
                    wv_left.setAdapter(regionAdapter);
                    // The wheels reopen at regionPosition, which was set either by getRegion or by
                    // the last use of the region listeners, so they show the current choice.
                    wv_left.setCurrentItem(regionPosition[0]);
                    wv_left.addChangingListener(regionwcl0);
                    if (regions.get(regionPosition[0]).child != null){
                        wv_center.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child));
                        wv_center.setCurrentItem(regionPosition[1]);
                        if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null){
                            wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(regionPosition[1]).child));
                            wv_right.setCurrentItem(regionPosition[2]);
                        }
                        else
                            wv_right.setAdapter(null);
                    }
                    else
                        wv_center.setAdapter(null);
                    // The lower wheels listen whether or not they have entries now, since the
                    // left wheel may give them some.
                    wv_center.addChangingListener(regionwcl1);
                    wv_right.addChangingListener(regionwcl2);
                    wv_center.setVisibility(View.VISIBLE);
                    wv_right.setVisibility(View.VISIBLE);
                    rl_wv.setVisibility(View.VISIBLE);
                    break;
                // Confirming, or tapping the panel background, clears every adapter and detaches
                // every picker listener, so the next picker starts with only its own listener on
                // the shared wheels.
                case R.id.rl_wv:
                case R.id.tv_wvb:
                    // Every listener is removed, even those the closed picker never attached, so
                    // this one path can close any picker.
                    wv_left.setAdapter(null);
                    wv_left.removeChangingListener(nationalitywcl);
                    wv_left.removeChangingListener(genderwcl);
                    wv_left.removeChangingListener(credentialswcl);
                    wv_left.removeChangingListener(passengerwcl);
                    wv_left.removeChangingListener(regionwcl0);
                    wv_center.setAdapter(null);
                    wv_center.removeChangingListener(regionwcl1);
                    wv_right.setAdapter(null);
                    wv_right.removeChangingListener(regionwcl2);
                    rl_wv.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
