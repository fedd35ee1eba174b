/*
 * Shows each Address as a list row and lets the row's own buttons open AddressDetailActivity or
 * delete that single address after a confirmation dialog. The hosting screen flips the public
 * isDel flag and edits the public selected string, then calls notifyDataSetChanged so getView
 * redraws rows with checkboxes that reflect the selection. The adapter keeps the caller's list
 * rather than a copy, so a successful single delete in deleteAddress removes the entry from the
 * list the caller also reads.
 */
package com.callezo.umeke.module.user.address;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.callezo.umeke.R;
import com.callezo.umeke.bean.BaseRepo;
import com.callezo.umeke.bean.address.Address;
import com.callezo.umeke.util.RetrofitUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAdapter extends BaseAdapter
{
    /**
     * The caller's own list instance, never replaced here; removals in deleteAddress and any
     * change the caller makes both show after notifyDataSetChanged.
     */
    private List<Address>     addresses;
    /**
     * Sent together with the address's reid in each single-delete request.
     */
    private Long              usid;
    private LayoutInflater    inflater;
    private Context           context;
    
    /**
     * While true, rows show a checkbox instead of the default tag, and the per-row update and
     * delete taps do nothing.
     */
    public  boolean           isDel  = false;
    // comma-terminated list of selected reids, e.g. "3,7,"
    public  String            selected;
    
    /**
     * The selection starts empty, so no checkbox is ticked until the host appends ids to selected.
     */
    public AddressAdapter(Context context, Long usid, List<Address> addresses)
    {
        this.usid = usid;
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selected = "";
    }
    
    @Override
    public int getCount()
    {
        return addresses.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return addresses.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the child views are looked
        // up only when a new row is inflated.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_address, parent, false);
            holder.cb_del = (CheckBox) convertView.findViewById(R.id.cb_del);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_short = (TextView) convertView.findViewById(R.id.tv_short);
            holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
            holder.tv_update = (TextView)convertView.findViewById(R.id.tv_update);
            holder.tv_delete = (TextView)convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isDel)
        {
            holder.cb_del.setVisibility(View.VISIBLE);
            holder.tv_default.setVisibility(View.GONE);
            // Wrapping both sides in commas matches whole ids only: with selected "3,7," the test
            // string is ",3,7," and reid 3 matches ",3,", while reid 13 would need ",13," and does
            // not match.
            if (("," + selected).contains("," + addresses.get(position).reid + ","))
            {
                holder.cb_del.setChecked(true);
            }
            else
            {
                holder.cb_del.setChecked(false);
            }
        }
        else
        {
            holder.cb_del.setVisibility(View.GONE);
            // The default tag is shown only outside delete mode, and only for an address whose
            // ardf is true.
            if (addresses.get(position).ardf)
            {
                holder.tv_default.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tv_default.setVisibility(View.GONE);
            }
        }
        holder.tv_name.setText(addresses.get(position).usnm);
        holder.tv_mobile.setText("手机号 "+addresses.get(position).ustl);
        // Builds the address line from adnm, a colon, then arnm and ares with no separator between
        // them.
        holder.tv_short.setText(addresses.get(position).adnm+":"+addresses.get(position).arnm+addresses.get(position).ares);
        holder.tv_update.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Editing is blocked in delete mode so a tap on a row's button doesn't compete
                // with selecting rows.
                if(!isDel)
                {
                    Intent intent = new Intent(context, AddressDetailActivity.class);
                    intent.putExtra("reid",addresses.get(position).reid);
                    context.startActivity(intent);
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!isDel)
                {
                    final Address address = addresses.get(position);
                    new AlertDialog.Builder(context).setTitle("是否删除本条地址")
                                                    .setPositiveButton("删除", new DialogInterface.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which)
                                                        {
                                                            // The address is the one whose row was tapped, even
                                                            // if an earlier delete shifted the positions.
                                                            deleteAddress(address);
                                                        }
                                                    })
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog, int which)
                                                        {
                                                            dialog.dismiss();
                                                        }
                                                    }).create().show();
                }
            }
        });
        return convertView;
    }
    /**
     * Posts a JSON body holding usid and the address's reid through RetrofitUtil.addressDelete;
     * the list changes only once the reply arrives, never before.
     */
    private void deleteAddress(final Address address)
    {
        JSONObject jo = new JSONObject();
        try
        {
            jo.put("usid", usid);
            jo.put("reid", address.reid);
            RetrofitUtil.addressDelete(new Callback<BaseRepo>()
            {
                @Override
                public void onResponse(Call<BaseRepo> call, Response<BaseRepo> response)
                {
                    BaseRepo br = response.body();
                    // Only status code 120000 counts as success; the Address is removed by object
                    // rather than by index, so the right entry goes even if positions shifted
                    // while the request was pending.
                    if(br!=null&&br.code==120000)
                    {
                        addresses.remove(address);
                        notifyDataSetChanged();
                        Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
                    }
                    else if(br!=null&&br.message!=null)
                    {
                        Toast.makeText(context, br.message, Toast.LENGTH_LONG).show();
                    }
                }
                
                @Override
                public void onFailure(Call<BaseRepo> call, Throwable t)
                {
                    // On a network failure the list stays as it was and only a toast is shown.
                    t.printStackTrace();
                    Toast.makeText(context, R.string.network_failed, Toast.LENGTH_LONG).show();
                }
            }, jo.toString());
        }
        catch (JSONException e)
        {
            // If building the JSON body fails, no request is sent and the user sees nothing.
            e.printStackTrace();
        }
    }
    private class ViewHolder
    {
        private CheckBox cb_del;
        private TextView tv_name;
        private TextView tv_mobile;
        private TextView tv_short;
        private TextView tv_default;
        private TextView tv_update;
        private TextView tv_delete;
    }
}
