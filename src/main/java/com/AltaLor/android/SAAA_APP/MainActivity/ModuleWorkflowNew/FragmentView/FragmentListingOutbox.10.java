package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.AltaLor.android.SAAA_APP.AppController.CustomApplication;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveStatus;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayApproveTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompTemps;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCreateType;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCurrency;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayDocNoFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayRefDocFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicTemp;
import com.AltaLor.android.SAAA_APP.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.flexbox.FlexboxLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentListingOutbox extends Fragment {
    private String LoaddingMod = "GetUserLogin";

    private View v;

    private FloatingActionButton btnSearch;

    private LinearLayout layoutErrorData;
    private AppCompatButton Retry;
    private TextView textSubtitle;

    private RecyclerView ListGroupOutbox;
    private LinearLayout LayoutNodata;

    /**
     * These are static, so their values are shared by every instance of this fragment and outlive
     * any single one.
     */
    private static String strStartDate = "";
    private static String strEndDate = "";

    /**
     * These are also static and hold views, so setDate and the date pickers act on whichever
     * fields were bound last.
     */
    private static AutoCompleteTextView inputStartDate;
    private static AutoCompleteTextView inputEndDate;


    private FlexboxLayout FlexboxFactory, FlexboxSystem, FlexboxGroup, FlexboxTopic, FlexboxMoney, FlexboxDocNo, FlexboxRefDoc, FlexboxComp;
    private TextView textFactory, textComp, textTopic, textSystem, textMoney, textGroup, textAllDocNo, textAllRefDoc;

    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();
    private ArrayList<ArrayCompFilter> arrayCompFilters = new ArrayList<>();
    private ArrayList<ArrayFactoryFilter> arrayFactoryFilters = new ArrayList<>();
    private ArrayList<ArraySystem> arraySystems = new ArrayList<>();
    private ArrayList<ArraySystemFilter> arraySystemFilters = new ArrayList<>();
    private ArrayList<ArrayTopicFilter> arrayTopicFilters = new ArrayList<>();
    private ArrayList<ArrayMoney> arrayMoney = new ArrayList<>();
    private ArrayList<ArrayMoneyFilter> arrayMoneyFilters = new ArrayList<>();
    private ArrayList<ArrayCreateType> arrayCreateTypes = new ArrayList<>();
    private ArrayList<ArrayApproveStatus> arrayApproveStatuses = new ArrayList<>();
    private ArrayList<ArrayCurrency> arrayCurrencies = new ArrayList<>();
    private ArrayList<ArrayApproveTopic> arrayApproveTopic = new ArrayList<>();

    private ArrayList<ArrayDocNoFilter> arrayDocNoFilters = new ArrayList<>();
    private ArrayList<ArrayRefDocFilter> arrayRefDocFilters = new ArrayList<>();


    private String date;

    // Default range: same day one month back up to today
    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
        date = formatdate.format(calendar.getTime());

        strStartDate = date;
        strEndDate = date;

        // The day is reused as is, and only the month moves back by one. For example, "2024-03-15"
        // gives a month of 2, so the start is "2024-2-15".
        String[] arrDate = date.split("-");
        int year = Integer.valueOf(arrDate[0]);
        int month = Integer.valueOf(arrDate[1]) - 1;

        // Calendar months here are 1-based after parsing, so January becomes 0. That is rolled
        // over to December of the previous year: "2024-01-20" gives "2023-12-20".
        if (month == 0) {
            month = 12;
            year = year - 1;
        }
        int day = Integer.valueOf(arrDate[2]);
        // Parts are joined without zero padding, so the start string can be "2024-2-5" rather than
        // "2024-02-05". Anything that parses strStartDate must accept both forms.
        strStartDate = year + "-" + month + "-" + day;
        inputStartDate.setText(CustomApplication.dateThai(strStartDate));

        // The end date is rebuilt through Integer.valueOf so it has the same unpadded shape as the
        // start: "2024-03-05" becomes "2024-3-5", not the formatted "2024-03-05".
        strEndDate = Integer.valueOf(arrDate[0]) + "-" + Integer.valueOf(arrDate[1]) + "-" + Integer.valueOf(arrDate[2]);
        inputEndDate.setText(CustomApplication.dateThai(strEndDate));
    }

    private void setInputDate() {
        // The focus listener opens the picker on the first tap, because that tap gives the field
        // focus. Later taps on the already focused field reach only the click listener, so both
        // are needed.
        inputStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The keyboard is hidden before the dialog opens, so it does not pop up over
                    // the picker for a field that takes no typing.
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    (inputMethodManager).hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                    DialogFragment newFrag = new DatePickerDialogStratDate();
                    newFrag.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        inputStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                (inputMethodManager).hideSoftInputFromWindow(inputStartDate.getWindowToken(), 0);
                DialogFragment newFrag = new DatePickerDialogStratDate();
                newFrag.show(getFragmentManager(), "Theme 4");
            }
        });

        inputEndDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    (inputMethodManager).hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                    DialogFragment newFrag = new DatePickerDialogEndtDate();
                    newFrag.show(getFragmentManager(), "Theme 4");
                }
            }
        });

        inputEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                (inputMethodManager).hideSoftInputFromWindow(inputEndDate.getWindowToken(), 0);
                DialogFragment newFrag = new DatePickerDialogEndtDate();
                newFrag.show(getFragmentManager(), "Theme 4");
            }
        });

    }

    private void setViewID() {
        btnSearch = v.findViewById(R.id.search);

        layoutErrorData = v.findViewById(R.id.reload);
        Retry = v.findViewById(R.id.retry);
        textSubtitle = v.findViewById(R.id.subtitle);

        LayoutNodata = v.findViewById(R.id.layout_not_data);

        // The row count changes with each search, so fixed size is off. Nested scrolling is off so
        // the list scrolls along with its parent container.
        ListGroupOutbox = v.findViewById(R.id.list_data);
        ListGroupOutbox.setItemAnimator(new DefaultItemAnimator());
        ListGroupOutbox.setHasFixedSize(false);
        ListGroupOutbox.setNestedScrollingEnabled(false);

        // Listeners are attached only after every view above is found. setViewID must run after v
        // is inflated.
        setActionView();
    }

    // Returns true when no entry in the list has the given config id
    private boolean checkInArrayFactory(List<ArrayFactoryTemp> arrayFactoryTemps, String strCode) {
        for (int i = 0; i < arrayFactoryTemps.size(); i++) {
            if (arrayFactoryTemps.get(i).getConfigID().equals(strCode)) {
                return false;
            }
        }

        return true;
    }

    /**
     * This rebuilds the factory filter list and its chips from scratch, using the selected flags
     * in the given list. Tapping a chip's cancel icon clears that flag and rebuilds again. The
     * same shape is repeated for company, group, system, topic and money below.
     */
    private void removeViewFactory(final List<ArrayFactoryTemp> arrayFactoryTemps) {
        arrayFactoryFilters = new ArrayList<>();
        FlexboxFactory.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayFactoryTemps.size(); i++) {
            if (arrayFactoryTemps.get(i).isSelected()) {
                count++;
                final ArrayFactoryFilter arrayFactoryTemp = new ArrayFactoryFilter(arrayFactoryTemps.get(i).getConfigID(), arrayFactoryTemps.get(i).getConfigName());
                arrayFactoryFilters.add(arrayFactoryTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayFactoryTemps.get(i).getConfigID());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                // The chip keeps an index into arrayFactoryTemps, not the item itself. The list
                // must not be reordered or shrunk while these chips are shown, or cancel will
                // clear the wrong entry or go out of range.
                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayFactoryTemps.get(pos).setSelected(false);
                        removeViewFactory(arrayFactoryTemps);
                    }
                });

                txtName.setText(arrayFactoryTemps.get(i).getConfigName());
                FlexboxFactory.addView(layout);
            }
        }

        // With nothing selected, the placeholder text is shown in place of chips.
        if (count > 0) {
            textFactory.setVisibility(View.GONE);
        } else {
            textFactory.setVisibility(View.VISIBLE);
        }
    }

    private void removeViewComp(final List<ArrayCompTemps> arrayCompTemps) {
        arrayCompFilters = new ArrayList<>();
        FlexboxComp.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayCompTemps.size(); i++) {
            if (arrayCompTemps.get(i).isSelected()) {
                count++;
                final ArrayCompFilter arrayCompTemp = new ArrayCompFilter(arrayCompTemps.get(i).getConfigID(), arrayCompTemps.get(i).getConfigName());
                arrayCompFilters.add(arrayCompTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayCompTemps.get(i).getConfigID());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayCompTemps.get(pos).setSelected(false);
                        removeViewComp(arrayCompTemps);
                    }
                });

                txtName.setText(arrayCompTemps.get(i).getConfigName());
                FlexboxComp.addView(layout);
            }
        }

        if (count > 0) {
            textComp.setVisibility(View.GONE);
        } else {
            textComp.setVisibility(View.VISIBLE);
        }

        // A change to the company selection passes its count on to the factory filter, which
        // depends on it.
        CheckRelateFactory(count);
    }

    private void removeViewGroup(final List<ArrayGroupWorkTemp> arrayGroupWorkTemps) {
        arrayGroupWorkFilters = new ArrayList<>();
        FlexboxGroup.removeAllViews();
        int count = 0;

        for (int i = 0; i < arrayGroupWorkTemps.size(); i++) {
            if (arrayGroupWorkTemps.get(i).isSelected()) {
                count++;
                final ArrayGroupWorkFilter arrayGroupWorkTemp = new ArrayGroupWorkFilter(arrayGroupWorkTemps.get(i).getConfigID(), arrayGroupWorkTemps.get(i).getConfigName());
                arrayGroupWorkFilters.add(arrayGroupWorkTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayGroupWorkTemps.get(i).getConfigID());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayGroupWorkTemps.get(pos).setSelected(false);
                        removeViewGroup(arrayGroupWorkTemps);
                    }
                });

                txtName.setText(arrayGroupWorkTemps.get(i).getConfigName());
                FlexboxGroup.addView(layout);
            }
        }

        if (count > 0) {
            textGroup.setVisibility(View.GONE);
        } else {
            textGroup.setVisibility(View.VISIBLE);
        }

        // A change to the group selection passes its count on to the company filter, so groups,
        // companies and factories update as a chain.
        CheckRelateComp(count);
    }

    private void removeViewSystem(final List<ArraySystemTemp> arraySystemTemps) {
        arraySystemFilters = new ArrayList<>();
        FlexboxSystem.removeAllViews();
        int count = 0;

        for (int i = 0; i < arraySystemTemps.size(); i++) {
            if (arraySystemTemps.get(i).isSelected()) {
                count++;
                final ArraySystemFilter arraySystemTemp = new ArraySystemFilter(arraySystemTemps.get(i).getConfigID(), arraySystemTemps.get(i).getConfigName());
                arraySystemFilters.add(arraySystemTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arraySystemTemps.get(i).getConfigID());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arraySystemTemps.get(pos).setSelected(false);
                        removeViewSystem(arraySystemTemps);
                    }
                });

                txtName.setText(arraySystemTemps.get(i).getConfigName());
                FlexboxSystem.addView(layout);
            }
        }

        if (count > 0) {
            textSystem.setVisibility(View.GONE);
        } else {
            textSystem.setVisibility(View.VISIBLE);
        }

        // A change to the system selection passes its count on to the topic filter.
        CheckRelateTopic(count);
    }

    private void removeViewTopic(final List<ArrayTopicTemp> arrayTopicTemps) {
        arrayTopicFilters = new ArrayList<>();
        FlexboxTopic.removeAllViews();
        int count = 0;

        for (int i = 0; i < arrayTopicTemps.size(); i++) {
            if (arrayTopicTemps.get(i).isSelected()) {
                count++;
                // Unlike the other filters, a topic filter also carries its system, so topics stay
                // tied to the system they came from.
                final ArrayTopicFilter arrayTopicTemp = new ArrayTopicFilter(arrayTopicTemps.get(i).getConfigID(), arrayTopicTemps.get(i).getConfigName(), arrayTopicTemps.get(i).getSystem());
                arrayTopicFilters.add(arrayTopicTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayTopicTemps.get(i).getConfigID());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayTopicTemps.get(pos).setSelected(false);
                        removeViewTopic(arrayTopicTemps);
                    }
                });

                txtName.setText(arrayTopicTemps.get(i).getConfigName());
                FlexboxTopic.addView(layout);
            }
        }

        if (count > 0) {
            textTopic.setVisibility(View.GONE);
        } else {
            textTopic.setVisibility(View.VISIBLE);
        }
    }

    private void removeViewMoney(final List<ArrayMoneyTemp> arrayMoneyTemps) {
        arrayMoneyFilters = new ArrayList<>();
        FlexboxMoney.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayMoneyTemps.size(); i++) {
            if (arrayMoneyTemps.get(i).isSelected()) {
                count++;
                final ArrayMoneyFilter arrayMoneyTemp = new ArrayMoneyFilter(arrayMoneyTemps.get(i).getConfigID(), arrayMoneyTemps.get(i).getConfigName());
                arrayMoneyFilters.add(arrayMoneyTemp);

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayMoneyTemps.get(i).getConfigID());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayMoneyTemps.get(pos).setSelected(false);
                        removeViewMoney(arrayMoneyTemps);
                    }
                });

                txtName.setText(arrayMoneyTemps.get(i).getConfigName());
                FlexboxMoney.addView(layout);
            }
        }

        if (count > 0) {
            textMoney.setVisibility(View.GONE);
        } else {
            textMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selected flags live on arrayDocNoFilters itself, and this list is not rebuilt here.
     * Deselected entries stay in it with their flag off.
     */
    private void setSelectDocNo() {
        FlexboxDocNo.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayDocNoFilters.size(); i++) {
            if (arrayDocNoFilters.get(i).getSelect()) {
                count++;

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayDocNoFilters.get(i).getId());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayDocNoFilters.get(pos).setSelect(false);
                        setSelectDocNo();
                    }
                });

                // Tapping the name reopens the document number search dialog. Only the icon
                // removes the chip.
                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachDocNo();
                    }
                });

                // Document numbers are shown in upper case. The chip tag keeps the id as stored.
                txtName.setText(arrayDocNoFilters.get(i).getId().toUpperCase());
                FlexboxDocNo.addView(layout);
            }
        }

        // The "all" text is only ever made visible here, never hidden. Whatever adds a selection
        // has to hide it.
        if (count <= 0) {
            textAllDocNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This works like setSelectDocNo, but the chip shows the entry's name instead of its id.
     */
    private void setSelectRefDoc() {
        FlexboxRefDoc.removeAllViews();
        int count = 0;
        for (int i = 0; i < arrayRefDocFilters.size(); i++) {
            if (arrayRefDocFilters.get(i).getSelect()) {
                count++;

                final View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                layout.setTag(arrayRefDocFilters.get(i).getId());
                TextView txtName = (TextView) layout.findViewById(R.id.name);
                ImageView cancel = (ImageView) layout.findViewById(R.id.cancel);

                final int pos = i;

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        arrayRefDocFilters.get(pos).setSelect(false);
                        setSelectRefDoc();
                    }
                });

                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialogKeySeachRefDoc();
                    }
                });

                txtName.setText(arrayRefDocFilters.get(i).getName());
                FlexboxRefDoc.addView(layout);
            }
        }

        // As with document numbers, the "all" text is only shown here and is never hidden.
        if (count <= 0) {
            textAllRefDoc.setVisibility(View.VISIBLE);
        }
    }

    private void setActionView() {
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search dialog opens only once all six config lists are loaded. If any list
                // is still empty, the tap reloads the config instead, and the dialog does not open
                // on that tap.
                if (arrayApproveTopic.size() > 0 && arrayApproveStatuses.size() > 0 && arrayMoney.size() > 0 && arrayCurrencies.size() > 0 && arraySystems.size() > 0 && arrayCreateTypes.size() > 0) {
                    ShowDialogSearchOutbox();
                } else {
                    Loadding("getConfig");
                }
            }
        });

        // Retry replays whatever load LoaddingMod last named, starting from "GetUserLogin". Every
        // load path must keep that field current for retry to repeat the right request.
        Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutErrorData.setVisibility(View.GONE);
                Loadding(LoaddingMod);
            }
        });
    }
}
