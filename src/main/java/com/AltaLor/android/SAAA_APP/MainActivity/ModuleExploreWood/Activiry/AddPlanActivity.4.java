package com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.Activiry;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import androidx.appcompat.app.AppCompatActivity;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayCusSubdistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayDistrict;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArrayProvince;
import com.AltaLor.android.SAAA_APP.MainActivity.ModuleExploreWood.FileArray.ArraySubdistrict;
import com.AltaLor.android.SAAA_APP.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.sdsmdg.tastytoast.TastyToast;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This is the screen for entering a new plan. It implements the map and location-client callbacks
 * alongside the form handling.
 */
public class AddPlanActivity extends AppCompatActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private MaterialRippleLayout btnNext, btnAddImage, rippleScan;
    private BootstrapButton btnGetLatlong;
    private AutoCompleteTextView inputIDCard,
            inputQuanRai, inputQuanQuar, inputQuanSqua,
            inputWidthSpace, inputLengthSpace,
            inputAreaExplore;
    private RadioButton radioWoodType1, radioWoodType2;
    private Spinner spinnerProvince, spinnerDistrict, spinnerSubdistrict,
            spinnerCusProvince, spinnerCusDistrict, spinnerCusSubdistrict;
    private String strProvinceID, strProvinceName;
    private ArrayList<ArrayDistrict> arrayDistrict;
    private String strDistrictID, strDistrictName;
    private ArrayList<ArraySubdistrict> arraySubdistrict;
    private String strSubDistrictID, strSubDistrictName;

    private String strCusProvinceID, strCusProvinceName;
    private ArrayList<ArrayCusDistrict> arrayCusDistrict;
    private String strCusDistrictID, strCusDistrictName;
    private ArrayList<ArrayCusSubdistrict> arrayCusSubdistrict;
    private String strCusSubDistrictID, strCusSubDistrictName;

    private NetworkInfo activeNetwork;

    private boolean StatusSetForm;

    private String strResultIDCard,
            strQuanRai, strQuanQuar, strQuanSqua,
            strWidthSpace, strLengthSpace,
            strAreaExplore, strWoodType;
    private String TypeAction, statusClick;

    /**
     * This wires all listeners for the plan form: the customer ID lookup, two cascading
     * province/district/sub-district address pickers (customer and plot), area recalculation, the
     * camera and GPS buttons, the next button and wood type. The views must be bound before this
     * is called, or the first listener call hits a null view.
     */
    private void SetAction() {

        inputIDCard.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The customer lookup runs only while a network connection is recorded and the
                // form is in "add" mode. With no network, reaching the full length does nothing
                // and shows no message.
                if (activeNetwork != null) {
                    // The length check counts the raw text, dashes included. The dashes are
                    // removed only afterwards, so strResultIDCard ends up shorter than 17. For
                    // example, "1-23" becomes "123".
                    if (inputIDCard.getText().toString().length() == 17) {
                        if (TypeAction.equals("add")) {
                            // The keyboard is closed once the full length is reached, before the
                            // lookup starts.
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(AddPlanActivity.this.INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(inputIDCard.getWindowToken(), 0);
                            String noID = inputIDCard.getText().toString();
                            strResultIDCard = noID.replaceAll("-", "");
                            // This runs on every text change that leaves the field at exactly 17
                            // characters. Replacing one character with another of equal length
                            // triggers the lookup again.
                            LoadCheckCustomer();
                        }
                    }
                }
            }
        });

        spinnerCusProvince.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideSoftKeyboard(AddPlanActivity.this);
                        // Returning false leaves the touch unconsumed, so the spinner still opens
                        // after the keyboard is hidden. The other spinners' touch listeners do the
                        // same.
                        return false;
                    }
                });

        spinnerCusProvince.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArrayCusProvince arrayCusProvince = (ArrayCusProvince) adapter.getSelectedItem();
                        strCusProvinceID = arrayCusProvince.getId();
                        strCusProvinceName = arrayCusProvince.getName();

                        // An id of "0" marks the "== ระบุ ==" placeholder. The child list is then
                        // replaced by a single placeholder instead of being loaded. Replacing a
                        // Spinner's adapter selects its first entry, so the district listener then
                        // fires with "0" and resets the sub-district list in turn.
                        if (strCusProvinceID.equals("0")) {
                            arrayCusDistrict = new ArrayList<>();
                            arrayCusDistrict.add(new ArrayCusDistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArrayCusDistrict> arrayCusDistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arrayCusDistrict);
                            spinnerCusDistrict.setAdapter(arrayCusDistrictadapter);
                        } else {
                            // If loading fails, the error is only printed. The district spinner
                            // keeps whatever list it had before, which may belong to the
                            // previously chosen province.
                            try {
                                setArrayJsonCusDistrict(strCusProvinceID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerCusDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        spinnerCusDistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArrayCusDistrict arrayCusDistrict = (ArrayCusDistrict) adapter.getSelectedItem();
                        strCusDistrictID = arrayCusDistrict.getId();
                        strCusDistrictName = arrayCusDistrict.getName();
                        // A placeholder district resets the sub-district list to one placeholder
                        // entry. That keeps the sub-district from pointing at a district that is
                        // no longer selected.
                        if (strCusDistrictID.equals("0")) {
                            arrayCusSubdistrict = new ArrayList<>();
                            arrayCusSubdistrict.add(new ArrayCusSubdistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArrayCusSubdistrict> arrayCusSubdistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arrayCusSubdistrict);
                            spinnerCusSubdistrict.setAdapter(arrayCusSubdistrictadapter);
                        } else {
                            // On an IOException the sub-district spinner keeps its previous
                            // entries.
                            try {
                                setArrayJsonCusSubdistrict(strCusDistrictID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerCusSubdistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        spinnerCusSubdistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        // A sub-district selection only records its id and name. Nothing depends
                        // on it further down the cascade.
                        ArrayCusSubdistrict arrayCusSubdistrict = (ArrayCusSubdistrict) adapter.getSelectedItem();
                        strCusSubDistrictID = arrayCusSubdistrict.getId();
                        strCusSubDistrictName = arrayCusSubdistrict.getName();
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        //#################################### set action address ################################
        spinnerProvince.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideSoftKeyboard(AddPlanActivity.this);
                        return false;
                    }
                });

        spinnerProvince.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        // A province selection also sets the window's soft input mode to hidden.
                        // This is on top of the touch-time hiding that every spinner does.
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                        ArrayProvince arrayProvince = (ArrayProvince) adapter.getSelectedItem();
                        strProvinceID = arrayProvince.getId();
                        strProvinceName = arrayProvince.getName();

                        // This mirrors the customer address cascade. A placeholder province
                        // collapses the district list, and through the next selection event the
                        // sub-district list as well.
                        if (strProvinceID.equals("0")) {
                            arrayDistrict = new ArrayList<>();
                            arrayDistrict.add(new ArrayDistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArrayDistrict> arrayDistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arrayDistrict);
                            spinnerDistrict.setAdapter(arrayDistrictadapter);
                        } else {
                            // A failed load leaves the district spinner unchanged. The stored
                            // province id has already moved to the new selection.
                            try {
                                setArrayJsonDistrict(strProvinceID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        spinnerDistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArrayDistrict arrayDistrict = (ArrayDistrict) adapter.getSelectedItem();
                        strDistrictID = arrayDistrict.getId();
                        strDistrictName = arrayDistrict.getName();
                        if (strDistrictID.equals("0")) {
                            arraySubdistrict = new ArrayList<>();
                            arraySubdistrict.add(new ArraySubdistrict("0", "== ระบุ ==", ""));
                            ArrayAdapter<ArraySubdistrict> arraySubdistrictadapter =
                                    new ArrayAdapter<>(AddPlanActivity.this,
                                            R.layout.custom_spinner_item_gie, arraySubdistrict);
                            spinnerSubdistrict.setAdapter(arraySubdistrictadapter);
                        } else {
                            try {
                                setArrayJsonSubdistrict(strDistrictID);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        spinnerSubdistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(AddPlanActivity.this);
                return false;
            }
        });

        spinnerSubdistrict.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapter,
                                               View v, int position, long id) {
                        ArraySubdistrict arraySubdistrict = (ArraySubdistrict) adapter.getSelectedItem();
                        strSubDistrictID = arraySubdistrict.getId();
                        strSubDistrictName = arraySubdistrict.getName();
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        //#################################### set action area forest ################################

        inputQuanRai.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // While StatusSetForm is true, edits to the area fields trigger no recalculation.
                // This watcher and the ones after it all follow this rule.
                if (!StatusSetForm) {
                    strQuanRai = inputQuanRai.getText().toString();
                    strQuanQuar = inputQuanQuar.getText().toString();
                    strQuanSqua = inputQuanSqua.getText().toString();
                    // Any change to rai, ngan or square wah re-runs the whole chain: the area
                    // total, then the quantity from the planting spacing, then the assessed
                    // quantity. The later steps read the current field texts again, not values
                    // passed along.
                    SetSquareMeter(strQuanRai, strQuanQuar, strQuanSqua);

                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();
                    SetQuantity(strWidthSpace, strLengthSpace);

                    strAreaExplore = inputAreaExplore.getText().toString();
                    SetQuantityExplore(strAreaExplore);
                }

            }
        });

        inputQuanQuar.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strQuanRai = inputQuanRai.getText().toString();
                    strQuanQuar = inputQuanQuar.getText().toString();
                    strQuanSqua = inputQuanSqua.getText().toString();
                    SetSquareMeter(strQuanRai, strQuanQuar, strQuanSqua);

                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();
                    SetQuantity(strWidthSpace, strLengthSpace);

                    strAreaExplore = inputAreaExplore.getText().toString();
                    SetQuantityExplore(strAreaExplore);
                }

            }
        });

        inputQuanSqua.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strQuanRai = inputQuanRai.getText().toString();
                    strQuanQuar = inputQuanQuar.getText().toString();
                    strQuanSqua = inputQuanSqua.getText().toString();
                    SetSquareMeter(strQuanRai, strQuanQuar, strQuanSqua);

                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();
                    SetQuantity(strWidthSpace, strLengthSpace);

                    strAreaExplore = inputAreaExplore.getText().toString();
                    SetQuantityExplore(strAreaExplore);
                }

            }
        });

        inputWidthSpace.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();

                    // A lone "." cannot be parsed as a number, so the field is cleared and a
                    // warning shown. setText("") fires this watcher again with empty text, and
                    // that inner pass calls SetQuantity with an empty width.
                    if (strWidthSpace.length() == 1 && strWidthSpace.equals(".")) {
                        inputWidthSpace.setText("");
                        TastyToast.makeText(getApplicationContext(), "ระยะปลูกไม่ถูกต้องกรุณาระบุใหม่",
                                TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else {
                        SetQuantity(strWidthSpace, strLengthSpace);

                        strAreaExplore = inputAreaExplore.getText().toString();
                        SetQuantityExplore(strAreaExplore);
                    }

                }

            }
        });

        inputLengthSpace.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    strWidthSpace = inputWidthSpace.getText().toString();
                    strLengthSpace = inputLengthSpace.getText().toString();

                    // This is the same lone "." guard as for the width. Clearing the field
                    // re-enters this watcher with an empty length before the toast is shown.
                    if (strLengthSpace.length() == 1 && strLengthSpace.equals(".")) {
                        inputLengthSpace.setText("");
                        TastyToast.makeText(getApplicationContext(), "ระยะปลูกไม่ถูกต้องกรุณาระบุใหม่",
                                TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                    } else {
                        SetQuantity(strWidthSpace, strLengthSpace);

                        strAreaExplore = inputAreaExplore.getText().toString();
                        SetQuantityExplore(strAreaExplore);
                    }
                }
            }
        });

        inputAreaExplore.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!StatusSetForm) {
                    // The raw text is stored first, so strAreaExplore always reflects the field,
                    // even when the value is rejected below.
                    strAreaExplore = inputAreaExplore.getText().toString();

                    // Empty text skips the range check but still reaches SetQuantityExplore below.
                    // The accepted range is greater than 0 and at most 100. For example, 0 and 150
                    // are rejected, while 0.5 and 100 are kept.
                    if (strAreaExplore.length() != 0) {
                        if (Double.parseDouble(strAreaExplore) <= 0) {
                            // Clearing the field re-enters this watcher with empty text. That
                            // inner pass calls SetQuantityExplore(""), and then this outer pass
                            // continues to the call below with the rejected value still held in
                            // strAreaExplore.
                            inputAreaExplore.setText("");
                            TastyToast.makeText(getApplicationContext(), "กรุณาระบุพื้นที่ประเมิน 1% ขึ้นไป",
                                    TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        } else if (Double.parseDouble(strAreaExplore) > 100) {
                            inputAreaExplore.setText("");
                            TastyToast.makeText(getApplicationContext(), "ระบุพื้นที่ประเมินได้ไม่เกิน 100%",
                                    TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                    SetQuantityExplore(strAreaExplore);
                }
            }
        });

        rippleScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // statusClick records which button started the request: "1" for scan, "2" for add
                // image, "3" for location. CheckPermissionsCamera and checkPermissionsGPS take no
                // argument saying who called them, so this must be set before each call.
                statusClick = "1";
                CheckPermissionsCamera();
            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusClick = "2";
                CheckPermissionsCamera();
            }
        });

        btnGetLatlong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusClick = "3";
                checkPermissionsGPS();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckFormAddPlan();
            }
        });

        // strWoodType is only ever set to "1" or "2" on checking, never cleared on unchecking. It
        // stays at its earlier value, or null, until one of the two radios is checked.
        radioWoodType1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strWoodType = "1";
                }
            }
        });

        radioWoodType2.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strWoodType = "2";
                }
            }
        });

    }
}
