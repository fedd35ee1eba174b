/*
 * Shows the signed-in user's profile from the shared Variables.user and lets the user edit and
 * upload it. initView binds and fills the views and the selection fields gend, cape, ubir and
 * area, then starts three requests whose callbacks fill the gender, credential and region lists
 * and their wheel adapters. One click listener handles every tap: the title's right button enters
 * edit mode and later calls saveUser, and the gender, credential and area rows open one shared
 * overlay of three WheelViews whose listeners write the choice back into those fields. saveUser
 * checks the required values and sends them as JSON with the head image from onActivityResult.
 */
package com.callezo.umeke.module.user;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.library.util.BaseActivity;
import com.callezo.library.util.CircleTransform;
import com.callezo.library.util.RegExpUtil;
import com.callezo.library.widget.OnWheelChangedListener;
import com.callezo.library.widget.SimpleProgressDialog;
import com.callezo.library.widget.WheelView;
import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.Code;
import com.callezo.umeke.bean.region.Region;
import com.callezo.umeke.bean.user.User;
import com.callezo.umeke.module.user.account.BindActivity;
import com.callezo.umeke.module.user.account.IdentityActivity;
import com.callezo.umeke.module.user.adapter.CodeWheelAdapter;
import com.callezo.umeke.module.user.adapter.RegionAdapter;
import com.callezo.umeke.module.user.address.AddressManageActivity;
import com.callezo.umeke.util.ImageUrlUtil;
import com.callezo.umeke.util.RetrofitUtil;
import com.callezo.umeke.util.Variables;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * context, getSP, showToast and TAG are not declared here and come from the superclass chain.
 */
public class UserInfoActivity extends BaseActivity {        //  个人信息页面/修改信息页面

    /**
     * Title bar: the left image closes the screen, and the right text switches to edit mode and
     * then saves.
     */
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * The et_ inputs are enabled only in edit mode by changeEdit; the tv_ rows that open pickers
     * stay clickable and check isUpdate themselves.
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.et_signature)
    EditText et_signature;
    @BindView(R.id.et_full_name)
    EditText et_full_name;
    @BindView(R.id.tv_credentials_type)
    TextView tv_credentials_type;
    @BindView(R.id.et_credentials_num)
    EditText et_credentials_num;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.et_contact_number)
    TextView et_contact_number;
    @BindView(R.id.et_occupation)
    TextView et_occupation;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;

    /**
     * Picker overlay. rl_wv wraps the three wheels and is visible only while a picker is open. The
     * left wheel serves gender, credentials and the top region level; the center and right wheels
     * serve only regions.
     */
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
     * False is view mode, where inputs are disabled and pickers ignore taps. The first tap on the
     * right button sets it true, and nothing here sets it back.
     */
    private boolean isUpdate = false;
    /**
     * Null until a picked image is decoded and written; saveUser passes it to the upload as it is.
     */
    private File headFile;
    /**
     * Dictionary va of the chosen gender as text, seeded from the stored gender; a null or empty
     * value blocks saving.
     */
    private String gend;
    private List<Code> gender;
    private CodeWheelAdapter genderAdapter;
    /**
     * Dictionary va of the chosen credential type as text, seeded from the stored type and
     * replaced by picker changes.
     */
    private String cape;
    private List<Code> credentials;
    private CodeWheelAdapter credentialsAdapter;
    /**
     * Birthday as yyyy-MM-dd text; null until a stored or picked date exists, and saving is
     * refused while it is null.
     */
    private String ubir;
    /**
     * Calendar behind the date dialog; it opens on 1 January 2000 when no birthday is stored.
     */
    private Calendar birthday;
    /**
     * trno of the deepest chosen region level. It is seeded from the stored area as text, and
     * getRegion and the wheel listeners replace it.
     */
    private String area;
    /**
     * Indices into regions for the top, middle and bottom levels; -1 marks a level that has no
     * entries on the chosen path.
     */
    private Integer[] regionPosition;
    /**
     * Stays null until the region tree is loaded and a stored area was matched, or until the first
     * area tap builds it.
     */
    private RegionAdapter regionAdapter;
    /**
     * Three-level region tree, rebuilt by getRegion; the area picker reads it by regionPosition.
     */
    private List<Region> regions;

    /**
     * setContentView has to come before initView, because binding looks views up in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        initView();
    }

    /**
     * Runs after onCreate and again whenever the screen returns to the front, such as after
     * BindActivity. It refreshes the mobile and email labels from the shared user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty User replaces a missing one, so the request callbacks can read
        // Variables.user.gend, cape and area without a null check.
        if (Variables.user == null)
            Variables.user = new User();
        if (Variables.user.utel != null)
            tv_mobile.setText(Variables.user.utel);
        if (Variables.user.mail != null)
            tv_email.setText(Variables.user.mail);
    }

    /**
     * Binding comes first, since every bound field is null until then. The selection fields are
     * seeded before the three requests start, because their callbacks compare against gend, cape
     * and area and fill lists created just before.
     */
    private void initView() {
        ButterKnife.bind(this);
        Picasso.with(context).load(R.mipmap.main_ic_left).into(iv_left);
        iv_left.setOnClickListener(cl);
        tv_center.setText(R.string.user_info);
        tv_right.setText("编辑");
        tv_right.setOnClickListener(cl);
        findViewById(R.id.rl_head).setOnClickListener(cl);
        findViewById(R.id.rl_mobile).setOnClickListener(cl);
        findViewById(R.id.rl_email).setOnClickListener(cl);
        tv_gender.setOnClickListener(cl);
        tv_credentials_type.setOnClickListener(cl);
        findViewById(R.id.rl_address).setOnClickListener(cl);
        findViewById(R.id.tv_birthday).setOnClickListener(cl);
        findViewById(R.id.rl_identity).setOnClickListener(cl);
        rl_wv.setOnClickListener(cl);
        tv_area.setOnClickListener(cl);
        tv_wvb.setText("确定");
        tv_wvb.setOnClickListener(cl);
        // The saved login name is shown as mobile or email depending on which pattern it matches;
        // onResume may overwrite either from the user object.
        String user = (String) getSP("user", "");
        if (RegExpUtil.checkPhone(user))
            tv_mobile.setText(user);
        else if (RegExpUtil.checkEmail(user))
            tv_email.setText(user);
        if (Variables.user != null) {
            // An empty head path skips loading. The URL gets a size suffix built from the view's
            // layout width, and the default head image shows on error.
            if (Variables.user.head != null && !"".endsWith(Variables.user.head)) {
                Picasso.with(context).load("http://images.shop.example" + Variables.user.head + ImageUrlUtil.extraUrl(iv_head.getLayoutParams().width, 1, 1)).error(R.mipmap.user_default_head).transform(new CircleTransform()).into(iv_head);
            }
            if (Variables.user.nknm != null)
                et_nickname.setText(Variables.user.nknm);
            if (Variables.user.utro != null)
                et_signature.setText(Variables.user.utro);
            if (Variables.user.usnm != null)
                et_full_name.setText(Variables.user.usnm);
            if (Variables.user.upho != null)
                et_contact_number.setText(Variables.user.upho);
            if (Variables.user.canm != null)
                tv_credentials_type.setText(Variables.user.canm);
            if (Variables.user.cano != null)
                et_credentials_num.setText(Variables.user.cano);
            if (Variables.user.ujob != null)
                et_occupation.setText(Variables.user.ujob);
            // The label comes from genm here; getGender later relabels it with the dictionary's cn
            // for the same va.
            if (Variables.user.gend != null) {
                gend = String.valueOf(Variables.user.gend);
                tv_gender.setText(Variables.user.genm);
            }
            // Kept as text so that getRegion can compare it with each region's trno.
            if (Variables.user.area != null)
                area = String.valueOf(Variables.user.area);
            // ubir keeps the raw stored text. If parsing fails, birthday stays at the current
            // time, and the label is re-formatted from it, so it shows today while ubir still
            // holds the raw text.
            birthday = Calendar.getInstance();
            ubir = Variables.user.ubir;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            if (ubir != null) {
                tv_birthday.setText(Variables.user.ubir);

                try {
                    Date date = sdf.parse(Variables.user.ubir);
                    birthday.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_birthday.setText(sdf.format(birthday.getTime()));
            } else {
                // Month 0 is January. ubir stays null, so saveUser still asks for a date until one
                // is picked.
                birthday.set(2000, 0, 1);
            }
            if (Variables.user.addr != null)
                et_address.setText(Variables.user.addr);
            // changeToCode matches this text against credential va values to set the type label.
            if (Variables.user.cape != null) {
                cape = String.valueOf(Variables.user.cape);
            }
        }
        // Entries stay null until getRegion matches a stored area or the first area tap sets them.
        regionPosition = new Integer[3];
        gender = new ArrayList<>();
        regions = new ArrayList<>();
        credentials = new ArrayList<>();
        // isUpdate is still false here, so the inputs start disabled.
        changeEdit();
        getGender();
        getCredentialsType();
        getRegion();
    }

    /**
     * One listener for every clickable view, dispatched by id.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //强制隐藏Android输入法窗口
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // The keyboard is hidden before any action so it does not cover the wheel overlay or
            // the date dialog.
            View focus = getCurrentFocus();
            if (focus != null)
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            switch (v.getId()) {
                case R.id.iv_left:
                    finish();
                    break;
                // The first tap switches to edit mode and relabels the button; every later tap
                // calls saveUser. On success the screen finishes, and otherwise it stays editable,
                // with changeEdit reapplying the enabled state.
                case R.id.tv_right:
                    if (!isUpdate) {
                        isUpdate = true;
                        tv_right.setText("保存");
                    } else {
                        saveUser();
                    }
                    changeEdit();
                    break;
                // Picking only starts in edit mode; the result comes back through onActivityResult
                // with Crop.REQUEST_PICK.
                case R.id.rl_head:
                    if (isUpdate)
                        Crop.pickImage(UserInfoActivity.this);
                    break;
                // The same screen handles mobile and email, told apart by the isMobile extra;
                // onResume shows the new value on return.
                case R.id.rl_mobile:
                    Intent intent1 = new Intent(context, BindActivity.class);
                    intent1.putExtra("isMobile", true);
                    startActivity(intent1);
                    break;
                case R.id.rl_email:
                    Intent intent2 = new Intent(context, BindActivity.class);
                    intent2.putExtra("isMobile", false);
                    startActivity(intent2);
                    break;
                case R.id.tv_gender:
                    if (isUpdate && genderAdapter != null) {
                        // With no gender yet, the first dictionary entry is preselected; the
                        // picker opens only once the gender list is loaded.
                        if (gend == null) {
                            // The dictionary entry's cn becomes the label, and its va becomes
                            // gend.
                            gend = gender.get(0).va;
                            tv_gender.setText(gender.get(0).cn);
                        }
                        // wv_left is shared between pickers, so the gender listener is attached on
                        // each open and removed when the overlay closes.
                        wv_left.setAdapter(genderAdapter);
                        wv_left.addChangingListener(genderwcl);
                        wv_center.setVisibility(View.GONE);
                        wv_right.setVisibility(View.GONE);
                        rl_wv.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_credentials_type:
                    if (isUpdate && credentialsAdapter != null) {
                        // Same rule as gender: with no type yet, the first entry is
                        // preselected, once the credential list is loaded.
                        if (cape == null) {
                            cape = credentials.get(0).va;
                            tv_credentials_type.setText(credentials.get(0).cn);
                        }
                        wv_left.setAdapter(credentialsAdapter);
                        wv_left.addChangingListener(credentialswcl);
                        wv_center.setVisibility(View.GONE);
                        wv_right.setVisibility(View.GONE);
                        rl_wv.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_area:
                    // The area picker needs the region tree loaded; with an empty list the tap
                    // does nothing.
                    if (isUpdate && !regions.isEmpty()) {
                        // 未设置地区时默认选中第一项
                        if (regionAdapter == null) {
                            // With no stored area found in the list, the first open selects index
                            // 0 on the first path. area becomes the trno of its deepest level, and
                            // the label joins the names with spaces. The region list must already
                            // be loaded.
                            regionPosition[0] = 0;
                            if (regions.get(0).child != null && regions.get(0).child.size() > 0)
                                regionPosition[1] = 0;
                            if (regions.get(0).child.get(0).child != null && regions.get(0).child.get(0).child.size() > 0)
                                regionPosition[2] = 0;
                            String temp = regions.get(regionPosition[0]).cnnm;
                            area = regions.get(regionPosition[0]).trno;
                            if (regions.get(regionPosition[0]).child != null) {
                                temp += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm;
                                area = regions.get(regionPosition[0]).child.get(regionPosition[1]).trno;
                                if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null) {
                                    temp += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm;
                                    area = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
                                }
                            }
                            tv_area.setText(temp);
                            // Created here only when no stored area was found; otherwise
                            // getRegion built it, and later opens keep the user's pick.
                            regionAdapter = new RegionAdapter(regions);
                        }
                        // Each open reattaches the region listeners. The confirm button and the
                        // overlay remove them.
                        wv_left.setAdapter(regionAdapter);
                        // regionPosition must hold valid indices by now, set either by getRegion's
                        // match or by the block above.
                        wv_left.setCurrentItem(regionPosition[0]);
                        wv_left.addChangingListener(regionwcl0);
                        if (regions.get(regionPosition[0]).child != null) {
                            wv_center.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child));
                            wv_center.setCurrentItem(regionPosition[1]);
                            if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null) {
                                wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(regionPosition[1]).child));
                                wv_right.setCurrentItem(regionPosition[2]);
                            } else {
                                wv_right.setAdapter(null);
                            }
                        } else {
                            wv_center.setAdapter(null);
                        }
                        // The lower wheels listen whether or not they have entries now, since the
                        // left wheel may give them some.
                        wv_center.addChangingListener(regionwcl1);
                        wv_right.addChangingListener(regionwcl2);
                        wv_center.setVisibility(View.VISIBLE);
                        wv_right.setVisibility(View.VISIBLE);
                        rl_wv.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.tv_birthday:
                    if (isUpdate) {

                        // The dialog opens at the current birthday value. On set, the calendar,
                        // the label and ubir are updated together in the same yyyy-MM-dd form,
                        // which makes saving possible.
                        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                birthday.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                tv_birthday.setText(sdf.format(birthday.getTime()));
                                ubir = sdf.format(birthday.getTime());
                            }
                        }, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)).show();
                    }
                    break;
                case R.id.rl_identity:
                    startActivity(new Intent(context, IdentityActivity.class));
                    break;
                case R.id.rl_address:
                    startActivity(new Intent(context, AddressManageActivity.class));
                    break;
                // Tapping the overlay closes the picker as the confirm button does; selections
                // already made are kept in the fields.
                case R.id.rl_wv:
                case R.id.tv_wvb:
                    //清空滚轮监听
                    wv_left.setAdapter(null);
                    // All five wheel listeners are removed whichever picker was open, so the next
                    // open has only its own listener attached.
                    wv_left.removeChangingListener(genderwcl);
                    wv_left.removeChangingListener(credentialswcl);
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

    /**
     * The checks run in a fixed order and show only the first failing message. Full name,
     * credential type, gender, birthday, contact number, area and address are required; nickname,
     * ID number, occupation and signature may be empty.
     */
    private void saveUser() {
        String nickname = et_nickname.getText().toString();
        String full_name = et_full_name.getText().toString();
        String credentials_num = et_credentials_num.getText().toString();
        String utel = et_contact_number.getText().toString();
        String ujob = et_occupation.getText().toString();
        String addr = et_address.getText().toString();
        String utro = et_signature.getText().toString();
        // cape is also refused when it is the text "null", as well as when null or empty.
        if ("".equals(full_name)) {
            showToast(R.string.hint_enter_full_name);
        } else if (cape == null || "".equals(cape) || "null".equals(cape)) {
            showToast("请选择证件类型");
        } else if (gend == null || "".equals(gend)) {
            showToast("请选择性别");
        } else if (ubir == null || "".equals(ubir)) {
            showToast("请选择出生日期");
        } else if ("".equals(utel)) {
            showToast(R.string.hint_enter_phone);
        } else if (area == null || "".equals(area)) {
            showToast("请选择地区");
        } else if ("".equals(addr)) {
            showToast(R.string.hint_enter_detail_address);
        } else {
            final ProgressDialog dialog = SimpleProgressDialog.newDialog(context);
            dialog.show();
            try {
                JSONObject jo = new JSONObject();
                // usid is the saved uuid, or -1 when none is stored.
                jo.put("usid", getSP("uuid", -1L));
                jo.put("nknm", nickname);
                jo.put("usnm", full_name);
                jo.put("cape", cape);
                jo.put("cano", credentials_num);
                jo.put("gend", gend);
                jo.put("ubir", ubir);
                jo.put("utel", utel);
                // Occupation is left out of the body when empty, while the other optional fields
                // are sent even when empty.
                if (!"".equals(ujob)) {
                    jo.put("ujob", ujob);
                }
                jo.put("area", area);
                jo.put("addr", addr);
                jo.put("utro", utro);

                final File cphoFile;
                final File cimgFile;
                // The ID front and back files use fixed names in the cache directory and are
                // passed whether or not they exist.
                String path = getCacheDir().getPath();
                cphoFile = new File(path, "umeke_id_front");
                cimgFile = new File(path, "umeke_id_back");


                // 120000 is the success code. Both callbacks dismiss the progress dialog first.
                RetrofitUtil.save(new Callback<BaseRepo>() {
                    @Override
                    public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        // A null body means no parsable response and is shown as a network
                        // failure.
                        BaseRepo br = response.body();
                        if (br == null) {
                            showToast(R.string.network_failed);
                        } else if (br.code == 120000) {
                            // After a successful save, the local head and ID image files are
                            // deleted before the screen closes.
                            if (headFile != null && headFile.exists())
                                headFile.delete();
                            if (cphoFile.exists())
                                cphoFile.delete();
                            if (cimgFile.exists())
                                cimgFile.delete();
                            showToast("修改信息成功");
                            finish();
                        } else if (br.message != null) {
                            showToast(br.message);
                        } else {
                            showToast("" + br.code);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRepo> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        t.printStackTrace();
                        showToast(R.string.network_failed);
                    }
                }, jo.toString(), headFile, cphoFile, cimgFile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * newValue indexes the gender list, so the label and gend follow the wheel.
     */
    private OnWheelChangedListener genderwcl = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            tv_gender.setText(gender.get(newValue).cn);
            gend = gender.get(newValue).va;
        }
    };
    /**
     * Same as for gender, writing the credential type label and cape.
     */
    private OnWheelChangedListener credentialswcl = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            tv_credentials_type.setText(credentials.get(newValue).cn);
            cape = credentials.get(newValue).va;
        }
    };
    /**
     * Changing the top level resets the lower levels to their first entries and rebuilds their
     * adapters. area ends as the trno of the deepest level that exists.
     */
    private OnWheelChangedListener regionwcl0 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            regionPosition[0] = newValue;
            String arnm = regions.get(regionPosition[0]).cnnm;
            // Example: moving to top index 2, whose first child has no children, gives
            // regionPosition [2, 0, -1], sets area to that child's trno and clears the right
            // wheel.
            if (regions.get(regionPosition[0]).child != null && regions.get(regionPosition[0]).child.size() >= 1) {
                regionPosition[1] = 0;
                wv_center.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child));
                wv_center.setCurrentItem(0);
                arnm += " " + regions.get(regionPosition[0]).child.get(0).cnnm;
                if (regions.get(regionPosition[0]).child.get(0).child != null && regions.get(regionPosition[0]).child.get(0).child.size() >= 1) {
                    regionPosition[2] = 0;
                    area = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
                    arnm += " " + regions.get(regionPosition[0]).child.get(0).child.get(0).cnnm;
                    wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(0).child));
                    wv_right.setCurrentItem(0);
                } else {
                    // -1 marks that the middle entry has no third level.
                    regionPosition[2] = -1;
                    area = regions.get(regionPosition[0]).child.get(0).trno;
                    wv_right.setAdapter(null);
                }
            } else {
                // A top entry without children is itself the chosen area, and both lower wheels
                // are cleared.
                area = regions.get(regionPosition[0]).trno;
                wv_center.setAdapter(null);
                wv_right.setAdapter(null);
                regionPosition[1] = -1;
                regionPosition[2] = -1;
            }
            tv_area.setText(arnm);
        }
    };
    /**
     * Changing the middle level keeps the top index, resets the bottom to its first entry when
     * there is one, and otherwise uses the middle entry's trno as area.
     */
    private OnWheelChangedListener regionwcl1 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            regionPosition[1] = newValue;
            String arnm = regions.get(regionPosition[0]).cnnm + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm;
            if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null && regions.get(regionPosition[0]).child.get(regionPosition[1]).child.size() >= 1) {
                regionPosition[2] = 0;
                area = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
                arnm += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(0).cnnm;
                wv_right.setAdapter(new RegionAdapter(regions.get(regionPosition[0]).child.get(regionPosition[1]).child));
                wv_right.setCurrentItem(0);
            } else {
                area = regions.get(regionPosition[0]).child.get(regionPosition[1]).trno;
                wv_right.setAdapter(null);
                regionPosition[2] = -1;
            }
            tv_area.setText(arnm);
        }
    };
    /**
     * Only the bottom index changes; area becomes its trno, and the label joins all three names.
     */
    private OnWheelChangedListener regionwcl2 = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            regionPosition[2] = newValue;
            tv_area.setText(regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm);
            area = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
            tv_area.setText(regions.get(regionPosition[0]).cnnm + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm + " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm);
        }
    };

    /**
     * Handles only a successful image pick. The scaled bitmap is written to one fixed cache file,
     * so each pick overwrites the last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == Crop.REQUEST_PICK) {
            String path = getCacheDir().getPath();
            Bitmap bm = null;
            try {
                // An unreadable image leaves bm null, and nothing changes.
                bm = getBitmapFromUri(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bm != null) {
                headFile = new File(path, "umeke_head");
                saveBitmapAsFile(headFile, bm);
                // The file path never changes between picks, so Picasso's cached entry for it is
                // invalidated to avoid showing the previous image.
                Picasso.with(context).invalidate(headFile);
                Picasso.with(context).load(headFile).resizeDimen(R.dimen.head_user_size, R.dimen.head_user_size).transform(new CircleTransform()).into(iv_head);
            }
        }
    }

    /**
     * Loads the gender dictionary with type 0. The list is cleared and refilled in place, and a
     * new adapter wraps it.
     */
    private void getGender() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000) {
                    gender.clear();
                    List<Code> codes = changeToCode(br.object, false);
                    gender.addAll(codes);
                    genderAdapter = new CodeWheelAdapter(gender);
                    // When a gender is stored, its dictionary entry with the same va supplies the
                    // label.
                    if (Variables.user.gend != null) {
                        for (Code code : codes) {
                            if (code.va.equals(gend)) {
                                gend = code.va;
                                tv_gender.setText(code.cn);
                                break;
                            }
                        }
                    }
                } else if (br != null && br.message != null) {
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
     * Loads the credential dictionary with type 1; changeToCode with true also sets the type label
     * when an entry's va matches cape.
     */
    private void getCredentialsType() {
        RetrofitUtil.dictionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000) {
                    credentials.clear();
                    credentials.addAll(changeToCode(br.object, true));
                    credentialsAdapter = new CodeWheelAdapter(credentials);
                } else if (br != null && br.message != null) {
                    showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        }, 1);
    }

    /**
     * Builds the three-level Region tree from the response maps. When a stored area exists, it
     * counts that area's position at each level during the same pass.
     */
    private void getRegion() {
        RetrofitUtil.regionList(new Callback<BaseRepo>() {
            @Override
            public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                BaseRepo br = response.body();
                if (br != null && br.code == 120000) {
                    regions.clear();
                    // Becomes true at the first trno equal to area at any level; after that no
                    // index advances, so regionPosition stops at the match.
                    boolean isChecked = false;
                    // The casts need the body to be a list of maps, with names and trno values as
                    // String and ids as Double.
                    ArrayList<Map<String, Object>> res1 = (ArrayList<Map<String, Object>>) br.object;
                    // 已有地区时，边构建地区树边统计其在各级中的位置
                    if (Variables.user.area != null) {
                        // Counting starts from the first entry at every level, and only when a
                        // stored area exists.
                        regionPosition[0] = 0;
                        regionPosition[1] = 0;
                        regionPosition[2] = 0;
                    }
                    // Example: if area equals the second third-level entry under the first middle
                    // entry of the first top entry, the bottom index goes from 0 to 1 on the first
                    // non-matching entry and then stops, giving [0, 0, 1].
                    for (Map<String, Object> map1 :
                            res1) {
                        Region r1 = new Region();
                        r1.cnnm = (String) map1.get("cnnm");
                        r1.reid = (Double) map1.get("reid");
                        r1.trno = (String) map1.get("trno");
                        r1.upid = (Double) map1.get("upid");
                        // Entries with no child key get a null child list, and the picker treats
                        // them as having no lower level.
                        if (map1.containsKey("child")) {
                            r1.child = new ArrayList<>();
                            ArrayList<Map<String, Object>> res2 = (ArrayList<Map<String, Object>>) map1.get("child");
                            for (Map<String, Object> map2 :
                                    res2) {
                                Region r2 = new Region();
                                r2.cnnm = (String) map2.get("cnnm");
                                r2.reid = (Double) map2.get("reid");
                                r2.trno = (String) map2.get("trno");
                                r2.upid = (Double) map2.get("upid");
                                if (map2.containsKey("child")) {
                                    r2.child = new ArrayList<>();
                                    ArrayList<Map<String, Object>> res3 = (ArrayList<Map<String, Object>>) map2.get("child");
                                    for (Map<String, Object> map3 :
                                            res3) {
                                        Region r3 = new Region();
                                        r3.cnnm = (String) map3.get("cnnm");
                                        r3.reid = (Double) map3.get("reid");
                                        r3.trno = (String) map3.get("trno");
                                        r3.upid = (Double) map3.get("upid");
                                        r2.child.add(r3);
                                        if (area != null && area.equals(r3.trno))
                                            isChecked = true;
                                        // Each non-matching bottom entry advances the bottom
                                        // index.
                                        if (Variables.user.area != null && !isChecked) {
                                            regionPosition[2]++;
                                        }
                                    }

                                }
                                r1.child.add(r2);
                                // A match at the middle level sets the bottom index to -1, since
                                // no bottom entry was chosen.
                                if (Variables.user.area != null && area != null && area.equals(r2.trno)) {
                                    isChecked = true;
                                    regionPosition[2] = -1;
                                }
                                // A middle entry with no match advances the middle index and
                                // restarts the bottom count at 0 for the next middle entry.
                                if (Variables.user.area != null && !isChecked) {
                                    regionPosition[1]++;
                                    regionPosition[2] = 0;
                                }
                            }
                        }
                        regions.add(r1);
                        // A match at the top level sets both lower indices to -1.
                        if (Variables.user.area != null && area != null && area.equals(r1.trno)) {
                            isChecked = true;
                            regionPosition[1] = -1;
                            regionPosition[2] = -1;
                        }
                        // A top entry with no match advances the top index and restarts the middle
                        // count at 0.
                        if (Variables.user.area != null && !isChecked) {
                            regionPosition[0]++;
                            regionPosition[1] = 0;
                        }
                    }
                    // Rebuilds the label and area from the tree at the found indices, so area ends
                    // as the trno of the deepest level on that path and the label joins the names
                    // with spaces. A stored area missing from the list is left to the first open.
                    if (Variables.user.area != null && isChecked) {
                        // The label and area are taken from the tree at the counted indices, not
                        // from the stored value.
                        String temp = regions.get(regionPosition[0]).cnnm;
                        area = regions.get(regionPosition[0]).trno;
                        if (regions.get(regionPosition[0]).child != null) {
                            temp += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).cnnm;
                            area = regions.get(regionPosition[0]).child.get(regionPosition[1]).trno;
                            if (regions.get(regionPosition[0]).child.get(regionPosition[1]).child != null) {
                                temp += " " + regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).cnnm;
                                area = regions.get(regionPosition[0]).child.get(regionPosition[1]).child.get(regionPosition[2]).trno;
                            }
                        }
                        tv_area.setText(temp);
                        // The top wheel's adapter exists only after this point, or after the first
                        // area click when no stored area was found.
                        regionAdapter = new RegionAdapter(regions);
                    }
                } else if (br != null && br.message != null) {
                    showToast(br.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRepo> call, Throwable t) {
                t.printStackTrace();
                showToast(R.string.network_failed);
            }
        });
    }

    /**
     * Maps each entry's cn, en and va into a Code. It runs for the gender and credential lists
     * alike; for the credential list it sets the label whenever an entry's va equals cape.
     */
    private List<Code> changeToCode(Object object, boolean isCredentials) {
        List<Code> codes = new ArrayList<>();
        // The object must be a list of string maps holding cn, en and va keys.
        ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) object;
        for (Map<String, String> map :
                list) {
            Code code = new Code();
            code.cn = map.get("cn");
            code.en = map.get("en");
            code.va = map.get("va");
            codes.add(code);
            // Runs only when a type is stored, and sets the label for each entry whose va equals
            // cape.
            if (isCredentials && Variables.user.cape != null && code.va.equals(cape)) {
                cape = code.va;
                tv_credentials_type.setText(code.cn);
            }
        }
        return codes;
    }

    /**
     * Decodes the image twice: first only its size, then with a sample size that brings the larger
     * side near 2048 pixels. The second pass reopens the stream because the first one used it up.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        InputStream input = getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // With inJustDecodeBounds set, no pixels are loaded; only outWidth and outHeight are
        // filled.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // -1 dimensions mean the stream could not be decoded as an image, so the method returns
        // null.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 2048f;//这里设置高度为2048f
        float ww = 2048f;//这里设置宽度为2048f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: 5000 x 3000 gives be = (int)(5000 / 2048) = 2, decoding at about 2500 x 1500.
        // Equal width and height scale by the width.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Images with both sides at most 2048 keep be at 1 and are decoded at full size.
        if (be <= 0) be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The second pass uses inSampleSize to decode the smaller bitmap directly.
        input = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        Log.i(TAG, "width:" + bitmap.getWidth() + "|height:" + bitmap.getHeight());
        input.close();
        return bitmap;
    }

    /**
     * Writes the bitmap to the file, replacing any content. An unopenable file is only logged, and
     * the stream is closed in finally either way.
     */
    private void saveBitmapAsFile(File file, Bitmap bm) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // JPEG at quality 100, the highest the compress call accepts.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Toggles only the seven text inputs. The gender, credential, birthday and area rows stay
     * clickable, and their handlers check isUpdate instead.
     */
    private void changeEdit() {
        if (isUpdate) {
            et_address.setEnabled(true);
            et_contact_number.setEnabled(true);
            et_credentials_num.setEnabled(true);
            et_full_name.setEnabled(true);
            et_nickname.setEnabled(true);
            et_occupation.setEnabled(true);
            et_signature.setEnabled(true);
        } else {
            et_address.setEnabled(false);
            et_contact_number.setEnabled(false);
            et_credentials_num.setEnabled(false);
            et_full_name.setEnabled(false);
            et_nickname.setEnabled(false);
            et_occupation.setEnabled(false);
            et_signature.setEnabled(false);
        }
    }
}
