/*
 * Screen for choosing stranger-search filters: gender, an age range and a province and city.
 * onViewCreated attaches one ViewClickListener to the three text views. The static picker helpers
 * open single-choice AlertDialogs whose listener classes receive the full pick list. The title
 * bar's right button is this view. Its onClick reads the gender, minAge, maxAge, province and city
 * fields, builds QueryOptions from them and passes them to StrangerConditionList.sendCondition.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.QueryOptions;
import com.nd.commplatform.widget.StringResolver;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class ProfileInfoContent extends NdFrameInnerContent implements
        View.OnClickListener {

    public ProfileInfoContent(Context context) {
        super(context);
    }

    public ProfileInfoContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected TextView genderView;
    protected TextView ageView;
    protected TextView locationView;
    protected ViewClickListener clickListener;
    Gender gender;
    String minAge;
    String maxAge;
    String province;
    String city;

    /**
     * Maps the current gender to its label and preselects the matching entry. Example: Female
     * matches index 1. Any other value leaves textId at -1 and an empty label.
     */
    static void showGenderPicker(ProfileInfoContent content, Gender current) {
        int selectedId = -1;
        int textId;
        if (current == Gender.Male) {
            textId = StringIds.male;
        } else if (current == Gender.Female) {
            textId = StringIds.female;
        } else {
            textId = -1;
        }
        String currentText = textId < 0 ? "" : content.getContext().getString(textId);
        String[] pickList = {content.getContext().getString(StringIds.male),
                content.getContext().getString(StringIds.female),
                content.getContext().getString(StringIds.unlimited)};
        for (int i = 0; i < 3; i++) {
            if (currentText.equalsIgnoreCase(pickList[i].toString())) {
                selectedId = i;
            }
        }
        // nothing matched: preselect the "unlimited" entry
        int checkedId = selectedId < 0 ? 2 : selectedId;
        new AlertDialog.Builder(content.getContext())
                .setSingleChoiceItems(pickList, checkedId, new GenderPickListener(content, pickList))
                .setNegativeButton(StringIds.cancel, new DismissOnClickListener(content)).show();
    }

    /**
     * Example: a current value of "20" preselects index 8. A null or blank value becomes the
     * unlimited label, so index 69 is preselected. A value with no match leaves -1, and no entry
     * is checked.
     */
    static void showMinAgePicker(ProfileInfoContent content, String current) {
        if (current == null || current.trim().equals("")) {
            current = content.getContext().getString(StringIds.unlimited);
        }
        int selectedId = -1;
        // ages 12 to 80, the last entry means no limit
        String[] pickList = new String[70];
        for (int i = 0; i < 70; i++) {
            if (i == 69) {
                pickList[i] = content.getContext().getString(StringIds.unlimited);
            } else {
                pickList[i] = String.valueOf(i + 12);
            }
            if (current.equalsIgnoreCase(pickList[i].toString())) {
                selectedId = i;
            }
        }
        new AlertDialog.Builder(content.getContext())
                .setSingleChoiceItems(pickList, selectedId, new MinAgePickListener(content, pickList))
                .setNegativeButton(StringIds.cancel, new DismissOnClickListenerB(content)).show();
    }

    static void showCityPicker(ProfileInfoContent content, String province, String currentCity) {
        if (currentCity == null || currentCity.trim().equals("")) {
            currentCity = content.getContext().getString(StringIds.unlimited);
        }
        // A province with at most one city opens no dialog; the province name goes straight into
        // locationView.
        List list = StringResolver.getInstance(content.getContext()).getCities(province);
        if (list.size() <= 1) {
            content.locationView.setText(province);
        } else {
            // The unlimited entry is appended to the list that StringResolver returned, so index
            // list.size()-1 means no city filter.
            list.add(content.getContext().getString(StringIds.unlimited));
            int selectedId = -1;
            for (int i = 0; i < list.size(); i++) {
                // If labels repeat, the last match wins, because the loop keeps overwriting
                // selectedId.
                selectedId = currentCity.equalsIgnoreCase((String) list.get(i)) ? i : selectedId;
            }
            new AlertDialog.Builder(content.getContext())
                    .setSingleChoiceItems((CharSequence[]) list.toArray(new CharSequence[list.size()]), selectedId,
                    new AreaPickListener(content, list, province))
                    .setNegativeButton(StringIds.cancel, new DismissOnClickListenerC(content)).show();
        }
    }

    public static void openProfile() {
        // Opens category 3005 without any FrameState.
        NavigationManager.showCategory(3005, null);
    }

    /**
     * The current value is first turned into a display name with getName, then compared with the
     * provinces.
     */
    static void showProvincePicker(ProfileInfoContent content, String current) {
        String provinceName = StringResolver.getInstance(content.getContext()).getName(current);
        List list = StringResolver.getInstance(content.getContext()).getProvinces();
        int selectedId = -1;
        for (int i = 0; i < list.size(); i++) {
            if (provinceName.equalsIgnoreCase((String) list.get(i))) {
                selectedId = i;
            }
        }
        // The unlimited entry is appended after the search, so it is never preselected here.
        list.add(content.getContext().getString(StringIds.unlimited));
        new AlertDialog.Builder(content.getContext())
                .setSingleChoiceItems((CharSequence[]) list.toArray(new CharSequence[list.size()]), selectedId,
                new RegionPickListener(content, list))
                .setNegativeButton(StringIds.cancel, new DismissOnClickListenerE(content)).show();
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.profileInfo, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        Context context = super.getContext();
        showTitleBar = true;
        showBackButton = true;
        contentTitle = context.getString(StringIds.profileInfoTitle);

        showRightButton = true;
        // The right button is labelled search and handled by this view's onClick.
        rightButtonText = context.getString(StringIds.search);
        rightButtonListener = this;
        showTitleBar = true;
        showFooter = false;

    }

    @Override
    protected final void onViewCreated(View view) {
        clickListener = new ViewClickListener(this, (byte) 0);
        genderView = (TextView) view.findViewById(ResIds.gender);
        genderView.setOnClickListener(clickListener);

        ageView = (TextView) view.findViewById(ResIds.age);
        ageView.setOnClickListener(clickListener);

        locationView = (TextView) view.findViewById(ResIds.location);
        locationView.setOnClickListener(clickListener);
    }

    /**
     * minAge must be null or numeric text, and null counts as 12. Example: minAge "30" gives size
     * 52, with entries 30 through 80 and the unlimited label at index 51.
     */
    public final void showMaxAgePicker(String minAge, String currentMaxAge) {
        if (currentMaxAge == null || currentMaxAge.trim().equals("")) {
            currentMaxAge = super.getContext().getString(StringIds.unlimited);
        }

        // Starting at the chosen minimum means every maximum offered is at least the minimum.
        int curMinAge = Integer.parseInt(minAge == null ? String.valueOf(12) : minAge);
        int selectedId = -1;
        int size = 80 - curMinAge + 1 + 1;// 最后一个是"不限"，所以多加一个
        String[] pickList = new String[size];

        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                pickList[i] = super.getContext().getString(StringIds.unlimited);
            } else {
                pickList[i] = String.valueOf(curMinAge + i);
            }

            if (currentMaxAge.equalsIgnoreCase(pickList[i].toString())) {
                selectedId = i;
            }
        }

        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(pickList, selectedId, new MaxAgePickListener(this, pickList))
                .setNegativeButton(StringIds.cancel, new DismissOnClickListenerD(this))
                .show();
    }

    @Override
    protected final void onLoad(boolean isOpen, int oldCategoryId) {

    }

    @Override
    public void onClick(View v) {

        QueryOptions options = new QueryOptions();
        // -1 marks an age bound that was not set, meaning a null or empty string.
        int intMinAge = -1;
        int intMaxAge = -1;
        if (minAge != null && !minAge.equals("")) {
            intMinAge = Integer.parseInt(minAge);
        }

        if (maxAge != null && !maxAge.equals("")) {
            intMaxAge = Integer.parseInt(maxAge);
        }
        // The age bounds go into the offset and limit slots of QueryOptions, and province and city
        // into keyword and category.
        options.setOffset(intMinAge);
        options.setLimit(intMaxAge);
        options.setGender(gender);
        options.setKeyword(province);
        options.setCategory(city);
        StrangerConditionList.sendCondition(options);
    }

}
