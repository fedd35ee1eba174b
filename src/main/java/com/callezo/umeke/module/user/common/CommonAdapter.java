/*
 * Feeds a ListView with passengers from a list it shares with its owner, so the owner's appends
 * and this adapter's removals are seen by both. Each row shows name, credentials and phone, plus a
 * checkbox. The checkbox's visibility follows the public isDel flag and its tick follows the
 * public selected string; the owner writes both and then calls notifyDataSetChanged. Outside
 * delete mode, tapping a row's delete label asks for confirmation and then sends a
 * single-passenger delete through RetrofitUtil. The row is removed only when the server answers
 * with code 120000.
 */
package com.callezo.umeke.module.user.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.common.Common;
import com.callezo.umeke.util.RetrofitUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonAdapter extends BaseAdapter {
    /**
     * The same list object the caller passed in, held by reference, so removals here change the
     * caller's list too.
     */
    private List<Common> commons;
    private Context context;
    /**
     * Sent as usid with every single-passenger delete.
     */
    private Long usid;
    private LayoutInflater inflater;
    /**
     * When true, rows show their checkbox and the per-row delete label does nothing.
     */
    public boolean isDel = false;
    // selected reids, each followed by a comma
    public String selected;

    public CommonAdapter(Context context, List<Common> commons, Long usid) {
        this.commons = commons;
        this.context = context;
        this.usid = usid;
        this.inflater = LayoutInflater.from(context);
        // Starts with nothing selected; an empty string holds no comma, which the owner reads as
        // an empty selection.
        selected = "";
    }

    public int getCount() {
        return commons.size();
    }

    public Object getItem(int position) {
        return commons.get(position);
    }

    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever a row before it is removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A fresh row is inflated and its views cached in a ViewHolder tag; a recycled row reuses
        // that holder, so every field below must be set again on each call.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_common, parent, false);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_credentials = (TextView) convertView.findViewById(R.id.tv_credentials);
            vh.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            vh.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            vh.cb_del = (CheckBox) convertView.findViewById(R.id.cb_del);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (isDel) {
            vh.cb_del.setVisibility(View.VISIBLE);
            // Wrapping both sides in commas matches whole ids only: with selected "134,", reid 34
            // tests ",134," for ",34," and the box stays unchecked.
            if (("," + selected).contains("," + commons.get(position).reid + ",")) {
                vh.cb_del.setChecked(true);
            } else {
                vh.cb_del.setChecked(false);
            }
        } else {
            // Outside delete mode the checkbox takes no space in the row.
            vh.cb_del.setVisibility(View.GONE);
        }
        vh.tv_name.setText(commons.get(position).gunm);
        vh.tv_credentials.setText(commons.get(position).canm + ":" + commons.get(position).cano);
        vh.tv_mobile.setText("手机号:" + commons.get(position).gtel);

        // A new listener is set on each bind, replacing the one a recycled row carried for its
        // earlier position.
        vh.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In delete mode a tap on the label is ignored; selection is handled by the
                // owner's item clicks instead.
                if (!isDel) {
                    // The passenger is captured now, so the dialog acts on this one even if the
                    // list changes before the user confirms.
                    final Common common = commons.get(position);
                    new AlertDialog.Builder(context).setTitle("是否删除本条旅客")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The tapped passenger, wherever earlier deletes moved it.
                                    deleteCommon(String.valueOf(common.reid), commons.indexOf(common));
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        });
        return convertView;
    }

    /**
     * Posts usid and reid as JSON to the single-passenger delete; position must index the list at
     * call time, since the passenger is looked up by it before the request goes out.
     */
    private void deleteCommon(String reid, final Integer position) {
        final Common common = commons.get(position);
        JSONObject jo = new JSONObject();
        try {
            jo.put("usid", usid);
            jo.put("reid", reid);
            RetrofitUtil.passengerDelete(new Callback<BaseRepo>() {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response) {
                    BaseRepo br = response.body();
                    if (br != null && br.code == 120000) {
                        // Removes the passenger taken when the request went out, so the list
                        // shrinks by one and every later position shifts down.
                        commons.remove(common);
                        notifyDataSetChanged();
                    } else if (br != null && br.message != null) {
                        Toast.makeText(context, br.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t) {
                    // A failed call changes nothing and only reports a network failure.
                    t.printStackTrace();
                    Toast.makeText(context, R.string.network_failed, Toast.LENGTH_SHORT).show();
                }
            }, jo.toString());
        } catch (JSONException e) {
            // A JSON error means no request is sent and the list stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        TextView tv_name;
        TextView tv_credentials;
        TextView tv_mobile;
        TextView tv_delete;
        CheckBox cb_del;
    }
}
