package com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FragmentView;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerSystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerListenerTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchComp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchFactory;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchGroupWork;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchMoney;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchSystem;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.CustomSpinnerSearch.MultiSpinnerSearchTopic;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayCompTemps;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayFactoryTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayGroupWorkTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayMoneyTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArraySystemTemp;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicFilter;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleWorkflowNew.FileArray.ArrayTopicTemp;
import com.AltaLor.android.SAAA_APP.R;
import com.google.android.flexbox.FlexboxLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen with six categories: group, company, factory, money, system and topic. Each
 * category keeps its selection twice: as a filter list of ID/name pairs, and as a row of chips in
 * its FlexboxLayout. Every chip is tagged with its config ID.
 */
public class FragmentListingOutbox extends Fragment {

    private TextView textGroup, textFactory, textComp, textTopic;
    private FlexboxLayout FlexboxGroup, FlexboxFactory, FlexboxComp, FlexboxMoney, FlexboxSystem, FlexboxTopic;
    /**
     * The filter lists start empty, so the first SetNewInput* call for a category skips its
     * restore pass. Each rebuild assigns a new list rather than clearing the old one. Any
     * reference taken earlier keeps the old contents.
     */
    private ArrayList<ArrayGroupWorkFilter> arrayGroupWorkFilters = new ArrayList<>();
    private ArrayList<ArrayCompFilter> arrayCompFilters = new ArrayList<>();
    private ArrayList<ArrayFactoryFilter> arrayFactoryFilters = new ArrayList<>();
    private ArrayList<ArraySystemFilter> arraySystemFilters = new ArrayList<>();
    private ArrayList<ArrayTopicFilter> arrayTopicFilters = new ArrayList<>();
    private ArrayList<ArrayMoneyFilter> arrayMoneyFilters = new ArrayList<>();
    private MultiSpinnerSearchMoney InputMoney;
    private MultiSpinnerSearchSystem InputSystem;

    /**
     * Binds the company spinner to items. If a company selection already exists, it first rebuilds
     * the filter list and chips from the isSelected flags currently in items. This keeps the
     * display in step with the data handed back in.
     */
    private void SetNewInputComp(List<ArrayCompTemps> items, MultiSpinnerSearchComp InputComp) {
        int size = 0;
        // Only runs when a previous selection exists. With an empty filter list, chips and hint
        // are left untouched until the spinner reports a selection.
        if (arrayCompFilters.size() > 0) {
            arrayCompFilters = new ArrayList<>();
            FlexboxComp.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                ArrayCompTemps temp = items.get(i);
                if (temp.isSelected()) {
                    size++;
                    arrayCompFilters.add(new ArrayCompFilter(temp.getConfigID(), temp.getConfigName()));
                    // Inflated with a null parent, so layout_* attributes on the chip's root are
                    // not applied. FlexboxComp gives it default layout params when it is added.
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    // This listener captures the item object itself. It unselects that exact item
                    // wherever it now sits in items.
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag must be cleared before removeViewComp runs, so that the
                            // list it receives already shows the item as unselected.
                            temp.setSelected(false);
                            removeViewComp(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxComp.addView(layout);
                }
            }
            // The hint text is shown only when nothing is selected. With an empty list or no
            // selected items, size stays 0 and the hint reappears.
            if (size > 0) {
                textComp.setVisibility(View.GONE);
            } else {
                textComp.setVisibility(View.VISIBLE);
            }
            // This is called after arrayCompFilters is rebuilt, so it gets the new count. For
            // example, 2 selected companies pass 2.
            CheckRelateFactory(size);
        }
        // The spinner callback repeats the rebuild for every change. It always starts from an
        // empty filter list and empty chip row, so removed selections disappear.
        InputComp.setItems(items, new MultiSpinnerListenerComp() {
            @Override
            public void onItemsSelected(List<ArrayCompTemps> list) {
                arrayCompFilters = new ArrayList<>();
                FlexboxComp.removeAllViews();
                int size = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        size++;
                        arrayCompFilters.add(new ArrayCompFilter(list.get(i).getConfigID(), list.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(list.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        // The chip captures an index, not the item. A click resolves
                        // list.get(finalI) at click time, so it depends on the list keeping the
                        // same order and size until then.
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                list.get(finalI).setSelected(false);
                                removeViewComp(list);
                            }
                        });
                        txt.setText(list.get(i).getConfigName());
                        FlexboxComp.addView(layout);
                    }
                }
                if (size > 0) {
                    textComp.setVisibility(View.GONE);
                } else {
                    textComp.setVisibility(View.VISIBLE);
                }
                // After a company change the count is passed on, so whatever depends on the
                // company selection can react. Zero is passed too, when everything is deselected.
                CheckRelateFactory(size);
            }
        });
    }

    /**
     * Binds the factory spinner. The structure is the same as the company version, but nothing
     * further depends on factories.
     */
    private void SetNewInputFactory(List<ArrayFactoryTemp> items, MultiSpinnerSearchFactory InputFactory) {
        int size = 0;
        if (arrayFactoryFilters.size() > 0) {
            arrayFactoryFilters = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ArrayFactoryTemp temp = items.get(i);
                if (temp.isSelected()) {
                    size++;
                    arrayFactoryFilters.add(new ArrayFactoryFilter(temp.getConfigID(), temp.getConfigName()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            temp.setSelected(false);
                            removeViewFactory(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxFactory.addView(layout);
                }
            }
            if (size > 0) {
                textFactory.setVisibility(View.GONE);
            } else {
                textFactory.setVisibility(View.VISIBLE);
            }
        }

        // Each callback rebuilds arrayFactoryFilters and the chip row from scratch. A selected
        // item whose ID appears twice produces two filters and two chips with the same tag.
        InputFactory.setItems(items, new MultiSpinnerListenerFactory() {
            @Override
            public void onItemsSelected(List<ArrayFactoryTemp> list) {
                arrayFactoryFilters = new ArrayList<>();
                FlexboxFactory.removeAllViews();
                int size = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        size++;
                        arrayFactoryFilters.add(new ArrayFactoryFilter(list.get(i).getConfigID(), list.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(list.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                list.get(finalI).setSelected(false);
                                removeViewFactory(list);
                            }
                        });
                        txt.setText(list.get(i).getConfigName());
                        FlexboxFactory.addView(layout);
                    }
                }
                if (size > 0) {
                    textFactory.setVisibility(View.GONE);
                } else {
                    textFactory.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The group has no restore pass. Its chips and filters change only through the spinner
     * callback.
     */
    private void SetNewInputGroup(List<ArrayGroupWorkTemp> groupWorkTemps, MultiSpinnerSearchGroupWork groupWork) {
        groupWork.setItems(groupWorkTemps, new MultiSpinnerListenerGroupWork() {
            // Lint check suppressed for this callback only.
            @SuppressLint("ResourceType")
            @Override
            public void onItemsSelected(List<ArrayGroupWorkTemp> list) {
                arrayGroupWorkFilters = new ArrayList<>();
                FlexboxGroup.removeAllViews();
                int size = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        size++;
                        arrayGroupWorkFilters.add(new ArrayGroupWorkFilter(list.get(i).getConfigID(), list.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(list.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                list.get(finalI).setSelected(false);
                                removeViewGroup(list);
                            }
                        });
                        txt.setText(list.get(i).getConfigName());
                        FlexboxGroup.addView(layout);
                    }
                }
                if (size > 0) {
                    textGroup.setVisibility(View.GONE);
                } else {
                    textGroup.setVisibility(View.VISIBLE);
                }
                // A group change passes its count on to the company step. It runs after
                // arrayGroupWorkFilters is rebuilt.
                CheckRelateComp(size);
            }
        });
    }

    /**
     * The money spinner comes from the InputMoney field, not from a parameter. The caller supplies
     * which TextView acts as the empty-state hint.
     */
    private void SetNewInputMoney(List<ArrayMoneyTemp> items, TextView Validate){
        int size = 0;
        if (arrayMoneyFilters.size() > 0) {
            arrayMoneyFilters = new ArrayList<>();
            FlexboxMoney.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                if(items.get(i).isSelected()){
                    size++;
                    arrayMoneyFilters.add(new ArrayMoneyFilter(items.get(i).getConfigID(),items.get(i).getConfigName()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(items.get(i).getConfigID());
                    TextView name = layout.findViewById(R.id.name);
                    ImageView cancel = layout.findViewById(R.id.cancel);
                    // The restore pass here also captures an index into items, unlike the company
                    // restore pass. A click reads items.get(finalI) when it happens.
                    final int finalI = i;
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            items.get(finalI).setSelected(false);
                            removeViewMoney(items);
                        }
                    });
                    name.setText(items.get(i).getConfigName());
                    FlexboxMoney.addView(layout);
                }
            }
            if(size > 0){
                Validate.setVisibility(View.GONE);
            } else {
                Validate.setVisibility(View.VISIBLE);
            }
        }
        InputMoney.setItems(items, new MultiSpinnerListenerMoney() {
            @Override
            public void onItemsSelected(List<ArrayMoneyTemp> items) {
                arrayMoneyFilters = new ArrayList<>();
                FlexboxMoney.removeAllViews();
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).isSelected()){
                        size++;
                        arrayMoneyFilters.add(new ArrayMoneyFilter(items.get(i).getConfigID(),items.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(items.get(i).getConfigID());
                        TextView name = layout.findViewById(R.id.name);
                        ImageView cancel = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                items.get(finalI).setSelected(false);
                                removeViewMoney(items);
                            }
                        });
                        name.setText(items.get(i).getConfigName());
                        FlexboxMoney.addView(layout);
                    }
                }
                if(size > 0){
                    Validate.setVisibility(View.GONE);
                } else {
                    Validate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Binds the InputSystem field. Unlike money, a system change also feeds the topic step, both
     * on restore and on every selection.
     */
    private void SetNewInputSystem(List<ArraySystemTemp> items, TextView Validate){
        int size = 0;
        if (arraySystemFilters.size() > 0) {
            arraySystemFilters = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ArraySystemTemp temp = items.get(i);
                if(temp.isSelected()){
                    size++;
                    arraySystemFilters.add(new ArraySystemFilter(temp.getConfigID(),temp.getConfigName()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            temp.setSelected(false);
                            removeViewSystem(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxSystem.addView(layout);
                }
            }
            if(size > 0){
                Validate.setVisibility(View.GONE);
            } else {
                Validate.setVisibility(View.VISIBLE);
            }
            // Passes the restored system count, so topic handling matches a selection that was
            // carried over.
            CheckRelateTopic(size);
        }
        // The callback parameter again hides the outer items. Index-based cancel clicks resolve
        // against the callback's list.
        InputSystem.setItems(items, new MultiSpinnerListenerSystem() {
            @Override
            public void onItemsSelected(List<ArraySystemTemp> items) {
                arraySystemFilters = new ArrayList<>();
                FlexboxSystem.removeAllViews();
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).isSelected()){
                        size++;
                        arraySystemFilters.add(new ArraySystemFilter(items.get(i).getConfigID(),items.get(i).getConfigName()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(items.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                items.get(finalI).setSelected(false);
                                removeViewSystem(items);
                            }
                        });
                        txt.setText(items.get(i).getConfigName());
                        FlexboxSystem.addView(layout);
                    }
                }
                if(size > 0){
                    Validate.setVisibility(View.GONE);
                } else {
                    Validate.setVisibility(View.VISIBLE);
                }
                // This is called after arraySystemFilters is rebuilt, with 0 when the last system
                // is removed.
                CheckRelateTopic(size);
            }
        });
    }

    /**
     * Binds the topic spinner. Topic filters also record each item's system, unlike the other
     * categories.
     */
    private void SetNewInputTopic(List<ArrayTopicTemp> items, MultiSpinnerSearchTopic InputTopic) {
        int size = 0;
        if (arrayTopicFilters.size() > 0) {
            arrayTopicFilters = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ArrayTopicTemp temp = items.get(i);
                if(temp.isSelected()){
                    size++;
                    // Keeps the system value with the ID and name, so each topic filter stays
                    // linked to the system it came from.
                    arrayTopicFilters.add(new ArrayTopicFilter(temp.getConfigID(),temp.getConfigName(),temp.getSystem()));
                    View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                    layout.setTag(temp.getConfigID());
                    TextView txt = layout.findViewById(R.id.name);
                    ImageView image = layout.findViewById(R.id.cancel);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            temp.setSelected(false);
                            removeViewTopic(items);
                        }
                    });
                    txt.setText(temp.getConfigName());
                    FlexboxTopic.addView(layout);
                }
            }
            if(size > 0){
                textTopic.setVisibility(View.GONE);
            } else {
                textTopic.setVisibility(View.VISIBLE);
            }
        }
        // Every selection rebuilds arrayTopicFilters and the topic chips. The hint is shown again
        // whenever no topic is selected.
        InputTopic.setItems(items, new MultiSpinnerListenerTopic() {
            @Override
            public void onItemsSelected(List<ArrayTopicTemp> items) {
                arrayTopicFilters = new ArrayList<>();
                FlexboxTopic.removeAllViews();
                int size = 0;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).isSelected()){
                        size++;
                        arrayTopicFilters.add(new ArrayTopicFilter(items.get(i).getConfigID(),items.get(i).getConfigName(),
                                items.get(i).getSystem()));
                        View layout = getLayoutInflater().inflate(R.layout.layout_chips_workflow, null);
                        layout.setTag(items.get(i).getConfigID());
                        TextView txt = layout.findViewById(R.id.name);
                        ImageView image = layout.findViewById(R.id.cancel);
                        final int finalI = i;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                items.get(finalI).setSelected(false);
                                removeViewTopic(items);
                            }
                        });
                        txt.setText(items.get(i).getConfigName());
                        FlexboxTopic.addView(layout);
                    }
                }
                if(size > 0){
                    textTopic.setVisibility(View.GONE);
                } else {
                    textTopic.setVisibility(View.VISIBLE);
                }
            }
        });

    }

}
