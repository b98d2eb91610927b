package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchSystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatus;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCreateType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemTemp;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.flexbox.FlexboxLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Outbox listing screen. The search filters live in fields rather than in the dialog, so reopening
 * the search dialog restores the last choices.
 */
public class FragmentListingOutbox extends Fragment {

    // Declare varriable
    private LinearLayout LayoutNodata;
    private RecyclerView ListGroupOutbox;
    private String LoaddingMod = "GetUserLogin";

    private ArrayList<ArrayGroupWork> arrayGroupWorks = new ArrayList<>();
    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();
    private ArrayList<ArraySystem> arraySystems = new ArrayList<>();
    private ArrayList<ArraySystemFilter> arraySystemFilters = new ArrayList<>();
    private ArrayList<ArrayMoney> arrayMoney = new ArrayList<>();
    private ArrayList<ArrayMoneyFilter> arrayMoneyFilters = new ArrayList<>();

    private ArrayList<ArrayCreateType> arrayCreateTypes = new ArrayList<>();
    private ArrayList<ArrayApproveStatus> arrayApproveStatuses = new ArrayList<>();
    private ArrayList<ArrayApproveTopic> arrayApproveTopic = new ArrayList<>();

    /**
     * "all" is the starting id for these filters. Each one is matched against item ids to restore
     * its spinner selection.
     */
    private String StatusApprove = "all";
    /**
     * "1" means the date checkbox is ticked and both date inputs are disabled; any other value
     * enables them.
     */
    private String StatusCheckDate = "0";
    private String strApproveTopic = "all";

    /**
     * These are static, so they are shared by every instance of this fragment. Each opening of the
     * dialog points the view fields at its newest inputs, and the date strings outlive any single
     * instance.
     */
    private static AutoCompleteTextView inputStartDate;
    private static AutoCompleteTextView inputEndDate;
    private static String strStartDate = "";
    private static String strEndDate = "";
    private Spinner spinnerCreate;
    private Spinner spinnerStatus;
    private Spinner spinnerApproveTopic;
    private CheckBox CheckDate;

    private static AutoCompleteTextView inputFlow;
    private String strInputFlow = "";
    private String strCreateType = "all";

    private TextView textAllDocNo;
    private FlexboxLayout FlexboxDocNo;

    private TextView textAllRefDoc;
    private FlexboxLayout FlexboxRefDoc;

    private TextView textGroup;
    private MultiSpinnerSearchGroupWork InputGroup;
    private FlexboxLayout FlexboxGroup;

    private TextView textComp;
    private MultiSpinnerSearchComp InputComp;
    private FlexboxLayout FlexboxComp;

    private TextView textFactory;
    private MultiSpinnerSearchFactory InputFactory;
    private FlexboxLayout FlexboxFactory;

    private TextView textSystem;
    private MultiSpinnerSearchSystem InputSystem;
    private FlexboxLayout FlexboxSystem;

    private TextView textMoney;
    private MultiSpinnerSearchMoney InputMoney;
    private FlexboxLayout FlexboxMoney;

    private TextView textTopic;
    private MultiSpinnerSearchTopic InputTopic;
    private FlexboxLayout FlexboxTopic;

    /*******************************************************************************************************
     * Function ShowDialogSearchOutbox。
     *******************************************************************************************************/
    private void ShowDialogSearchOutbox()
    {
        // On Set Dialog
        Dialog loginDialog = new Dialog(getActivity());
        // Android only accepts window features before content is set, so this call must stay ahead
        // of setContentView or the dialog throws.
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.dialog_search_outbox_workflow);
        loginDialog.setCancelable(true);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width and height change.
        lp.copyFrom(loginDialog.getWindow().getAttributes());
        // Pans the dialog instead of resizing it when the soft keyboard opens.
        loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        loginDialog.getWindow().setAttributes(lp);

        // On Find View By ID
        inputStartDate = loginDialog.findViewById(R.id.start_date);
        inputEndDate = loginDialog.findViewById(R.id.end_date);
        inputFlow = loginDialog.findViewById(R.id.flow);
        spinnerApproveTopic = loginDialog.findViewById(R.id.spinner_approve_topic);
        spinnerStatus = loginDialog.findViewById(R.id.spinner_status);
        spinnerCreate = loginDialog.findViewById(R.id.spinner_create);
        CheckDate = loginDialog.findViewById(R.id.checkbox_date);
        CheckDate.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.kanit_light));

        float scale = getResources().getDisplayMetrics().density;

        Drawable drawable_date = this.getResources().getDrawable(R.drawable.ic_calendar);
        // setCompoundDrawables draws nothing unless the bounds are set. This converts 18 dp to
        // pixels: density 2.0 gives 36 px, and 2.75 gives 49.5, which rounds to 50.
        drawable_date.setBounds(0, 0, Math.round(18 * scale), Math.round(18 * scale));
        inputStartDate.setCompoundDrawables(drawable_date, null, null, null);
        // Both date fields share this one Drawable object, so changing its bounds or state affects
        // both icons.
        inputEndDate.setCompoundDrawables(drawable_date, null, null, null);

        textAllDocNo = loginDialog.findViewById(R.id.all_doc_no);
        FlexboxDocNo = loginDialog.findViewById(R.id.layout_doc_no);
        RelativeLayout layoutDocNoClick = loginDialog.findViewById(R.id.layout_doc_no_click);

        textAllRefDoc = loginDialog.findViewById(R.id.all_ref_doc);
        FlexboxRefDoc = loginDialog.findViewById(R.id.layout_ref_doc);
        RelativeLayout layoutRefDocClick = loginDialog.findViewById(R.id.layout_ref_doc_click);

        // Set Data On Input
        setInputDate();

        // An empty stored flow leaves the field as the layout defines it.
        if (strInputFlow.length() != 0) {
            inputFlow.setText(strInputFlow);
        }

        // setDate supplies values only when both dates are empty. If either one is set, both are
        // restored as stored, even when the other is empty.
        if (strStartDate.length() == 0 && strEndDate.length() == 0) {
            setDate();
        } else {
            inputStartDate.setText(strStartDate);
            inputEndDate.setText(strEndDate);
        }

        // Set Spinner Status Approve
        if (arrayApproveStatuses.size() != 0) {
            ArrayAdapter<ArrayApproveStatus> statusArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayApproveStatuses);
            spinnerStatus.setAdapter(statusArrayAdapter);
        }

        // Restores the previous choice by id. When no item matches, the spinner stays on position
        // 0. When it reports that initial selection, the listener below overwrites StatusApprove
        // with that item's id.
        if (StatusApprove.length() != 0) {
            for (int i = 0; i < arrayApproveStatuses.size(); i++) {
                if (arrayApproveStatuses.get(i).getId().equals(StatusApprove)) {
                    spinnerStatus.setSelection(i);

                    break;
                }
            }
        }

        // Each choice is written back as soon as it is picked, not only on search. A value changed
        // and then cancelled is still kept for the next opening.
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayApproveStatus choice = (ArrayApproveStatus) parent.getSelectedItem();
                StatusApprove = choice.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set Spinner Create
        if (arrayCreateTypes.size() != 0) {
            ArrayAdapter<ArrayCreateType> createArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayCreateTypes);
            spinnerCreate.setAdapter(createArrayAdapter);
        }

        // Same restore as the status spinner; an unmatched id falls back to the first item's id.
        if (strCreateType.length() != 0) {
            for (int i = 0; i < arrayCreateTypes.size(); i++) {
                if (arrayCreateTypes.get(i).getId().equals(strCreateType)) {
                    spinnerCreate.setSelection(i);

                    break;
                }
            }
        }

        spinnerCreate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayCreateType choice = (ArrayCreateType) parent.getSelectedItem();
                strCreateType = choice.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set Spinner Approve Topic
        if (arrayApproveTopic.size() != 0) {
            ArrayAdapter<ArrayApproveTopic> topicArrayAdapter =
                    new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_item, arrayApproveTopic);
            spinnerApproveTopic.setAdapter(topicArrayAdapter);
        }

        // Same restore as the status spinner, matched against strApproveTopic.
        if (strApproveTopic.length() != 0) {
            for (int i = 0; i < arrayApproveTopic.size(); i++) {
                if (arrayApproveTopic.get(i).getId().equals(strApproveTopic)) {
                    spinnerApproveTopic.setSelection(i);

                    break;
                }
            }
        }

        spinnerApproveTopic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayApproveTopic choice = (ArrayApproveTopic) parent.getSelectedItem();
                strApproveTopic = choice.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set Check Box Date
        if (StatusCheckDate.equals("1")) {
            inputStartDate.setEnabled(false);
            inputEndDate.setEnabled(false);
            CheckDate.setChecked(true);
        } else {
            inputStartDate.setEnabled(true);
            inputEndDate.setEnabled(true);
            CheckDate.setChecked(false);
        }

        // A click listener runs only on user taps, so the setChecked calls above do not trigger
        // it. By the time onClick runs, isChecked already holds the new state.
        CheckDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDate.isChecked()) {
                    StatusCheckDate = "1";
                    inputStartDate.setEnabled(false);
                    inputEndDate.setEnabled(false);
                } else {
                    StatusCheckDate = "0";
                    inputStartDate.setEnabled(true);
                    inputEndDate.setEnabled(true);
                }
            }
        });

        AppCompatButton btnSearch = loginDialog.findViewById(R.id.btn_search);

        /* Set Multi Spinner Search Group_Work */
        textGroup = loginDialog.findViewById(R.id.all_group);
        InputGroup = loginDialog.findViewById(R.id.group);
        InputGroup.setSearchEnabled(true);
        InputGroup.setSearchHint("ระบุกลุ่มงาน");
        InputGroup.setEmptyTitle("ไม่พบข้อมูล!");
        InputGroup.setShowSelectAllButton(false);

        RelativeLayout layoutGroupClick = loginDialog.findViewById(R.id.layout_group_click);
        FlexboxGroup = loginDialog.findViewById(R.id.layout_group);

        layoutGroupClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputGroup.performClick();
            }
        });

        // Each entry gets a 1-based position id and starts selected when its config id appears in
        // the saved filter list. With three groups and a filter holding only the second group's
        // id, only the item with id 2 starts selected. The filter list is scanned once per group,
        // so the cost grows with both sizes.
        List<ArrayGroupWorkTemp> itemsGroup = new ArrayList<>();

        for (int i = 0; i < arrayGroupWorks.size(); i++) {
            ArrayGroupWork Arr_Groups = arrayGroupWorks.get(i);

            ArrayGroupWorkTemp Arr_Group = new ArrayGroupWorkTemp();
            Arr_Group.setId(i + 1);
            Arr_Group.setConfigID(Arr_Groups.getId());
            Arr_Group.setConfigName(Arr_Groups.getName());

            for (int ii = 0; ii < arrayGroupWorkFilters.size(); ii++) {
                if (arrayGroupWorkFilters.get(ii).getId().equals(Arr_Groups.getId())) {
                    Arr_Group.setSelected(true);
                    break;
                }
            }

            itemsGroup.add(Arr_Group);
        }

        SetNewInputGroup(itemsGroup, InputGroup);

        /* Set Multi Spinner Search Comp */
        textComp = loginDialog.findViewById(R.id.all_comp);
        InputComp = loginDialog.findViewById(R.id.comp);
        InputComp.setSearchEnabled(true);
        InputComp.setSearchHint("ระบุบริษัท");
        InputComp.setEmptyTitle("ไม่พบข้อมูล!");
        InputComp.setShowSelectAllButton(false);

        RelativeLayout layoutCompClick = loginDialog.findViewById(R.id.layout_comp_click);
        FlexboxComp = loginDialog.findViewById(R.id.layout_comp);

        layoutCompClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputComp.performClick();
            }
        });

        /* Set Multi Spinner Search Factory */
        textFactory = loginDialog.findViewById(R.id.all_factory);
        InputFactory = loginDialog.findViewById(R.id.factory);
        InputFactory.setSearchEnabled(true);
        InputFactory.setSearchHint("ระบุไซต์งาน");
        InputFactory.setEmptyTitle("ไม่พบข้อมูล!");
        InputFactory.setShowSelectAllButton(false);

        RelativeLayout layoutFactoryClick = loginDialog.findViewById(R.id.layout_factory_click);
        FlexboxFactory = loginDialog.findViewById(R.id.layout_factory);

        layoutFactoryClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputFactory.performClick();
            }
        });

        /* Set Multi Spinner Search System */
        textSystem = loginDialog.findViewById(R.id.all_system);
        InputSystem = loginDialog.findViewById(R.id.system);
        InputSystem.setSearchEnabled(true);
        InputSystem.setSearchHint("ระบุระบบ");
        InputSystem.setEmptyTitle("ไม่พบข้อมูล!");
        InputSystem.setShowSelectAllButton(false);

        RelativeLayout layoutSystemClick = loginDialog.findViewById(R.id.layout_system_click);
        FlexboxSystem = loginDialog.findViewById(R.id.layout_system);

        layoutSystemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputSystem.performClick();
            }
        });

        /* Set Multi Spinner Search Topic */
        textTopic = loginDialog.findViewById(R.id.all_topic);
        InputTopic = loginDialog.findViewById(R.id.topic);
        InputTopic.setSearchEnabled(true);
        InputTopic.setSearchHint("ระบุหัวข้อการขออนุมัติ/ข้อความเห็นชอบ");
        InputTopic.setEmptyTitle("ไม่พบข้อมูล!");
        InputTopic.setShowSelectAllButton(false);

        RelativeLayout layoutTopicClick = loginDialog.findViewById(R.id.layout_topic_click);
        FlexboxTopic = loginDialog.findViewById(R.id.layout_topic);

        layoutTopicClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputTopic.performClick();
            }
        });

        /* Set Multi Spinner Search Money */
        textMoney = loginDialog.findViewById(R.id.all_money);
        InputMoney = loginDialog.findViewById(R.id.money);
        InputMoney.setSearchEnabled(true);
        InputMoney.setSearchHint("ระบุจำนวนเงิน");
        InputMoney.setEmptyTitle("ไม่พบข้อมูล!");
        InputMoney.setShowSelectAllButton(false);

        RelativeLayout layoutMoneyClick = loginDialog.findViewById(R.id.layout_money_click);
        FlexboxMoney = loginDialog.findViewById(R.id.layout_money);

        layoutMoneyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMoney.performClick();
            }
        });

        // Same rebuild as the group list: 1-based ids, preselected from arraySystemFilters.
        List<ArraySystemTemp> itemsSystem = new ArrayList<>();

        for (int i = 0; i < arraySystems.size(); i++) {
            ArraySystem Arr_Systems = arraySystems.get(i);

            ArraySystemTemp Arr_System = new ArraySystemTemp();
            Arr_System.setId(i + 1);
            Arr_System.setConfigID(Arr_Systems.getId());
            Arr_System.setConfigName(Arr_Systems.getName());

            for (int ii = 0; ii < arraySystemFilters.size(); ii++) {
                if (arraySystemFilters.get(ii).getId().equals(Arr_Systems.getId())) {
                    Arr_System.setSelected(true);
                    break;
                }
            }

            itemsSystem.add(Arr_System);
        }

        SetNewInputSystem(itemsSystem, textSystem);

        // Same rebuild for money: 1-based ids, preselected from arrayMoneyFilters.
        List<ArrayMoneyTemp> itemsMoney = new ArrayList<>();

        for (int i = 0; i < arrayMoney.size(); i++) {
            ArrayMoney Arr_Moneys = arrayMoney.get(i);

            ArrayMoneyTemp Arr_Money = new ArrayMoneyTemp();
            Arr_Money.setId(i + 1);
            Arr_Money.setConfigID(Arr_Moneys.getId());
            Arr_Money.setConfigName(Arr_Moneys.getName());

            for (int ii = 0; ii < arrayMoneyFilters.size(); ii++) {
                if (arrayMoneyFilters.get(ii).getId().equals(Arr_Moneys.getId())) {
                    Arr_Money.setSelected(true);
                    break;
                }
            }

            itemsMoney.add(Arr_Money);
        }

        SetNewInputMoney(itemsMoney, textMoney);

        CheckRelateComp(0);
        CheckInputGroup(itemsGroup);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                loginDialog.cancel();

                // The mode must be set before Loadding reads it; until the first search it holds
                // "GetUserLogin".
                LoaddingMod = "GetOutbox";

                strInputFlow = inputFlow.getText().toString();
                // The list is hidden and the empty layout shown before loading starts.
                ListGroupOutbox.setVisibility(View.GONE);
                LayoutNodata.setVisibility(View.VISIBLE);

                Loadding(LoaddingMod);
            }
        });

        ImageView cancel = loginDialog.findViewById(R.id.cancel);
        // Raises the close icon above its siblings so it is drawn on top and receives touches
        // first.
        cancel.bringToFront();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                loginDialog.cancel();
            }
        });

        setSelectDocNo();

        layoutDocNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachDocNo();
            }
        });

        setSelectRefDoc();

        layoutRefDocClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogKeySeachRefDoc();
            }
        });

        loginDialog.show();

        // On Dissmiss
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                strInputFlow = inputFlow.getText().toString();
            }
        });
    }
}
