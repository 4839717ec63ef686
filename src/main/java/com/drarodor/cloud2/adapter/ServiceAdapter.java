/*
 * Shows a list of ServiceItem entries as tappable tiles and turns a tap into navigation. getView
 * copies each item's fun code, fun type, URL and open flag into hidden TextViews of a
 * ServiceHolder kept as the row's tag. ServiceItemClickListener reads these back from that tag and
 * calls dispatchAction, which picks an activity by action code. Several routes first ask
 * isLoggedIn; when that fails, they show an AlertDialogBuilder dialog whose button listener saves
 * a code in AppPrefs and opens LoginActivity. The context and inflater used here come from
 * BaseListAdapter.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.bean.ServiceItem;
import com.drarodor.cloud2.activity.medicalwisdom.AreamReportActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ChooseHospitalActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ClinicReportActivity;
import com.drarodor.cloud2.activity.medicalwisdom.CommenActivity;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorDepartmentActivity;
import com.drarodor.cloud2.activity.medicalwisdom.DoctorIntroduceActivity;
import com.drarodor.cloud2.activity.medicalwisdom.ExamSettlementInputActivity;
import com.drarodor.cloud2.activity.medicalwisdom.FreeDiagnosisActivity;
import com.drarodor.cloud2.activity.medicalwisdom.GarageManagementActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalSericeActivity;
import com.drarodor.cloud2.activity.medicalwisdom.HospitalizationInfoActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyCallNumberActivity;
import com.drarodor.cloud2.activity.medicalwisdom.MyRegisterSingleActivity;
import com.drarodor.cloud2.activity.multiregion.SelectDeptByAreaHosActivity;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.List;

public class ServiceAdapter extends BaseListAdapter {
    /**
     * Backing list; may be null, which getCount reports as zero rows.
     */
    private List<ServiceItem> services;// 数据
    public ServiceAdapter(Context ctx, List<ServiceItem> services) {
        super(ctx);
        this.services = services;
    }

    @Override
    public int getCount() {
        // Null and empty lists both give 0, so getView is never asked for a row of a missing list.
        return services != null && services.size() > 0 ? services.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object; everything a click needs is read from the row's holder
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceHolder holder = null;
        // Inflate and look up the views only for a fresh row; a recycled row brings its holder
        // back through getTag.
        if (convertView == null) {
            holder = new ServiceHolder();
            convertView = inflater.inflate(R.layout.more_service_adapter_layout,
                    parent, false);
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.itemlay);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.homepage_item_img);
            holder.title = (TextView) convertView
                    .findViewById(R.id.homepage_item_text);
            holder.funCode = (TextView) convertView
                    .findViewById(R.id.item_funcode);
            holder.funType = (TextView) convertView
                    .findViewById(R.id.item_funtype);
            holder.url = (TextView) convertView.findViewById(R.id.item_url);
            holder.txt = (TextView) convertView.findViewById(R.id.item_txt);
            holder.unOpenImg = (ImageView) convertView
                    .findViewById(R.id.unOpenImg);
            holder.isOpen = (TextView) convertView.findViewById(R.id.item_isopen);
            convertView.setTag(holder);
        } else {
            holder = (ServiceHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind because the row may be recycled from another
        // position.
        String title = services.get(position).getTitle();
        holder.title.setText(title);
        String iconUrl = services.get(position).getIconUrl();
        // Reset to GONE before the check below so a recycled row does not keep its previous item's
        // badge. The badge shows only when the item has an icon URL and its open flag is "1".
        holder.unOpenImg.setVisibility(View.GONE);
        if (com.drarodor.cloud2.common.StringUtils.isNotEmpty(iconUrl)) {
            com.drarodor.cloud2.common.ImageLoader
                    .loadImage(holder.icon,
                            iconUrl,
                            com.drarodor.cloud2.prefs.DataCache.getImageOptions(),
                            0);
            if (services.get(position).getOpenFlag().equals("1")) {
                holder.unOpenImg.setVisibility(View.VISIBLE);
            }
        }
        // These hidden views carry the row's data to ServiceItemClickListener. txt and funCode
        // both hold the fun code, and txt is the value the listener dispatches on.
        holder.funCode.setText(services.get(position).getFunCode());
        holder.funType.setText(services.get(position).getFunType());
        holder.url.setText(services.get(position).getUrl());
        holder.txt.setText(services.get(position).getFunCode());
        // The listener reads this open flag to decide whether the tap dispatches ("0") or shows
        // the generic dialog.
        holder.isOpen.setText(services.get(position).getOpenFlag());

        // A new listener is made on each bind. It holds only the adapter and reads per-row data
        // from the clicked view's tag, so the holder must stay set as that tag.
        convertView.setOnClickListener(new ServiceItemClickListener(this));

        return convertView;
    }

    /**
     * View references plus the hidden per-row values that ServiceItemClickListener reads back.
     */
    class ServiceHolder {
        RelativeLayout itemLayout;
        ImageView icon;
        TextView title;
        TextView funCode;
        TextView funType;
        TextView url;
        TextView txt;
        TextView isOpen;
        ImageView unOpenImg;
    }

    /**
     * Routes a tap. funType "1" selects the native branch keyed on action; any other funType,
     * including empty, opens a web page with url and title. action must be non-null since equals
     * is called on it; ServiceItemClickListener only calls this with a non-empty code. A native
     * code with no matching branch does nothing.
     */
    public void dispatchAction(String action ,String funType,String url,String title){
        if (com.drarodor.cloud2.common.StringUtils.isNotEmpty(funType)&&funType.equals("1")) {
            if (action.equals("ANDROIDXT003")) {
                Intent intent;
                // Multi-area builds first open ChooseHospitalActivity tagged hospitalGuide under
                // formWhere; single-area builds open the guide directly.
                if(com.drarodor.cloud2.config.AppConfig.isAreaHospital()){//如果是多院区
                    intent = new Intent(context, ChooseHospitalActivity.class);
                    intent.putExtra("formWhere", "hospitalGuide");
                }else {
                    intent = new Intent(context,
                            com.drarodor.cloud2.activity.medicalwisdom.HospitalGuideActivity.class);
                }
                context.startActivity(intent);
            } else if (action.equals("ANDROIDXT001")) {
                Intent intent = new Intent(context,
                        com.drarodor.cloud2.activity.medicalwisdom.ChooseHospitalActivity.class);
                context.startActivity(intent);
            } else if (action.equals("ANDROIDXT002")) {
                Intent intent = new Intent(context,
                        com.drarodor.cloud2.activity.medicalwisdom.IntelligenceTriageActivity.class);
                intent.putExtra("url", com.drarodor.cloud2.config.AppConfig.getTriageUrl());
                intent.putExtra("title", title);
                context.startActivity(intent);
            }else if (action.equals("ANDROIDXT004")) {
                Intent intent = new Intent(context,
                        com.drarodor.cloud2.activity.medicalwisdom.HospitalInformationActivity.class);
                intent.putExtra("type", "20");
                intent.putExtra("title", title);
                context.startActivity(intent);
            } else if (action.equals("ANDROIDXT018")) {
                Intent intent = new Intent(context,
                        com.drarodor.cloud2.activity.medicalwisdom.HospitalInformationActivity.class);
                intent.putExtra("type", "20");
                intent.putExtra("title", title);
                context.startActivity(intent);
            }else if (action.equals("ANDROIDXT009")) {
                // Multi-area builds open the department picker by area and hospital; single-area
                // builds go straight to the doctor introduction.
                if (com.drarodor.cloud2.config.AppConfig.isAreaHospital()) {//如果是多院区
                    context.startActivity(new Intent(context, SelectDeptByAreaHosActivity.class));
                } else {
                    context.startActivity(new Intent(context,
                            DoctorIntroduceActivity.class));
                }
            }else if (action.equals("ANDROIDXT021")) {
                context.startActivity(new Intent(context,
                        DoctorDepartmentActivity.class));
            } else if (action.equals("ANDROIDXT010")) {
                if (isLoggedIn()) {
                    Intent intent = new Intent(context,
                            ClinicReportActivity.class);
                    context.startActivity(intent);
                } else {
                    new com.drarodor.cloud2.view.AlertDialogBuilder(
                            context).create()
                            .setMessage("")
                            .setNegativeButton(
                                    "",
                                    new ClinicLoginListener(this)).show();
                }
            } else if (action.equals("ANDROIDXT005")) {
                if (isLoggedIn()) {
                    Intent intent = new Intent(context,
                            ExamSettlementInputActivity.class);
                    intent.putExtra("activityTitle",title);
                    context.startActivity(intent);
                } else {
                    new com.drarodor.cloud2.view.AlertDialogBuilder(
                            context).create()
                            .setMessage("")
                            .setNegativeButton(
                                    "",
                                    new ExamSettlementLoginListener(this,title)).show();
                }

            } else if (action.equals("ANDROIDXT006")) {
                // This code shows only the generic notice dialog and opens no screen.
                this.showLoginDialog("");
            } else if (action.equals("ANDROIDXT007")) {
                Intent intent = new Intent(context,
                        HospitalizationInfoActivity.class);
                context.startActivity(intent);
            } else if (action.equals("ANDROIDXT008")) {
                Intent intent = new Intent(context,
                        HospitalSericeActivity.class);
                context.startActivity(intent);
            }else if (action.equals("ANDROIDXT011")) {
                context.startActivity(new Intent(context,
                        GarageManagementActivity.class));
            }else if (action.equals("ANDROIDXT025")) {
                // Same screen as ANDROIDXT004 but with type "59", which selects different content
                // there.
                Intent intent = new Intent(context,
                        com.drarodor.cloud2.activity.medicalwisdom.HospitalInformationActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", "59");
                context.startActivity(intent);
            }else if (action.equals("ANDROIDXT028")) {
                if (isLoggedIn()) {
                    Intent intent = new Intent(
                            context,
                            com.drarodor.cloud2.activity.medicalwisdom.PhysicalExaminationNoticeActivity.class);
                    context.startActivity(intent);
                } else {
                    new com.drarodor.cloud2.view.AlertDialogBuilder(
                            context).create()
                            .setMessage("")
                            .setNegativeButton(
                                    "",
                                    new PhysicalExamLoginListener(this)).show();
                }
            }else if (action.equals("ANDROIDXT029")) {
                if (isLoggedIn()) {
                    Intent intent = new Intent(context, com.drarodor.cloud2.activity.medicalwisdom.PhysicalOrderListActivity.class);
                    intent.putExtra("fromWhere","areaHome");
                    context.startActivity(intent);
                } else {
                    new com.drarodor.cloud2.view.AlertDialogBuilder(context).create()
                            .setMessage("")
                            .setNegativeButton(
                                    "",
                                    new PhysicalOrderLoginListener(this)).show();
                }
            }else if (action.equals("ANDROIDXT022")) {
                Intent intent = new Intent(context, com.drarodor.cloud2.activity.medicalwisdom.RealNameAuthenticationActivity.class);
                context.startActivity(intent);
            }else if (action.equals("ANDROIDXT026")) {
                Intent intent = new Intent(context, com.drarodor.cloud2.activity.medicalwisdom.HospitalizationBillActivity.class);
                context.startActivity(intent);
            }else if (action.equals("ANDROIDXT014")) {
                openAreaReport(title);
            } else if (action.equals("ANDROIDXT013")) {
                openMyRegister();
            } else if (action.equals("ANDROIDXT024")) {
                openMyRegister();
            } else if (action.equals("ANDROIDXT012")) {
                // Token, area and session must all be present per AppConfig before the usual login
                // check. If any one is empty, the generic notice dialog is shown instead of the
                // login prompt.
                if(com.drarodor.cloud2.config.AppConfig.isTokenEmpty()||com.drarodor.cloud2.config.AppConfig.isAreaEmpty()||com.drarodor.cloud2.config.AppConfig.isSessionEmpty()){

                    showLoginDialog("");

                }else{
                    if (isLoggedIn()) {
                        Intent intent = new Intent(
                                context,
                                MyCallNumberActivity.class);
                        intent.putExtra("activityTitle",title);
                        context.startActivity(intent);
                    } else {
                        new com.drarodor.cloud2.view.AlertDialogBuilder(
                                context).create().setMessage("")
                                .setNegativeButton("",
                                        new CallNumberLoginListener(this,title))
                                .show();
                    }

                }
            } else if (action.equals("ANDROIDXT015")) {
                if (isLoggedIn()) {
                    Intent intent = new Intent(context,
                            ChooseHospitalActivity.class);
                    intent.putExtra("formWhere","visitCenter");
                    context.startActivity(intent);
                } else {
                    new com.drarodor.cloud2.view.AlertDialogBuilder(context).create()
                            .setMessage("")
                            .setNegativeButton(
                                    "",
                                    new VisitCenterLoginListener(this)).show();
                }
            } else if (action.equals("")) {
            }

        } else {
            Intent intent=new Intent();
            // Web branch: ANDROIDXT018 opens FreeDiagnosisActivity with link_title and link_url
            // extras; every other code opens CommenActivity with url and title extras.
            if(action.equals("ANDROIDXT018")){//免费诊断

                intent.setClass(context,FreeDiagnosisActivity.class);
                intent.putExtra("link_title", title);
                intent.putExtra("link_url", url);
            }else{
                intent.setClass(context,CommenActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Generic notice dialog with a caller-supplied message; its button listener,
     * EmptyClickListener, performs no action of its own.
     */
    public void showLoginDialog(String parametersstr) {//通用带参数弹出框
        new com.drarodor.cloud2.view.AlertDialogBuilder(
                context).create()
                .setMessage(parametersstr)
                .setNegativeButton(
                        "",
                        new EmptyClickListener(this)).show();
    }

    /**
     * Shared by ANDROIDXT013 and ANDROIDXT024. Logged-out users get a dialog whose button stores a
     * code and opens LoginActivity.
     */
    public void openMyRegister() {
        if (isLoggedIn()) {
            Intent intent = new Intent(context,
                    MyRegisterSingleActivity.class);
            context.startActivity(intent);
        } else {
            new com.drarodor.cloud2.view.AlertDialogBuilder(context).create()
                    .setMessage("")
                    .setNegativeButton("",
                            new RegisterLoginListener(this)).show();
        }
    }

    /**
     * Passes a hospital name read from AppPrefs and the tile title to AreamReportActivity. When
     * the user is logged out, ClinicReportLoginListener carries the title on to LoginActivity.
     */
    private void openAreaReport(String title) {
        if (isLoggedIn()) {
            Intent intent = new Intent(context, AreamReportActivity.class);
            intent.putExtra("hospitalName", com.drarodor.cloud2.prefs.AppPrefs.getString(
                    "", ""));
            intent.putExtra("activityTitle",title);
            context.startActivity(intent);
        } else {
            new com.drarodor.cloud2.view.AlertDialogBuilder(
                    context).create().setMessage("")
                    .setNegativeButton("",
                            new ClinicReportLoginListener(this,title))
                    .show();
        }
    }
    /**
     * Logged in means the value read from AppPrefs, with null as the default, passes
     * StringUtils.isNotEmpty. Each call reads the preference afresh, so a login completed in
     * another screen is seen on the next tap.
     */
    public boolean isLoggedIn() {
        String userToken = AppPrefs.getString(
                "",null);
        return StringUtils.isNotEmpty(userToken);
    }


}
