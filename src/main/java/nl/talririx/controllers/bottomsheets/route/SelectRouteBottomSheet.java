/*
 * Lets the user pick how to route to a destination, in one of four layouts chosen by sheetType.
 * bindContent looks up the views and, by the type's ordinal, shows route options, a search field,
 * shortest-route options or destination options. Each layout is wired to listeners built with this
 * sheet. destination must be set before bindContent, since every case reads it.
 * launchSheetWithType replaces this sheet with a new one of another type, passing the type and
 * destination as arguments and the listener directly.
 */
package nl.talririx.controllers.bottomsheets.route;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.modules.ui.sheets.route.DestinationOptionThreeClickListener;
import app.modules.ui.sheets.route.DestinationOptionTwoClickListener;
import app.modules.ui.sheets.route.RouteOptionOneClickListener;
import app.modules.ui.sheets.route.RouteOptionThreeClickListener;
import app.modules.ui.sheets.route.RouteOptionTwoClickListener;
import app.modules.ui.sheets.route.SearchEditorActionListener;
import app.modules.ui.sheets.route.SearchInputRunnable;
import app.modules.ui.sheets.route.SearchOptionTwoClickListener;
import app.modules.ui.sheets.route.SearchTriggerRunnable;
import app.modules.ui.sheets.route.ShortestOptionThreeClickListener;
import app.modules.ui.sheets.route.ShortestOptionTwoClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.models.enums.RouteSelectBottomSheetType;
import nl.talririx.views.TriggerRunnableEditText;

public class SelectRouteBottomSheet extends BaseBottomSheet {

    /**
     * Receives the chosen destination and whether the fast variant was picked.
     */
    public interface RouteSelectedListener { void onRouteSelected(Destination destination, boolean fast); }

    /**
     * Defaults to ROUTE when no type is set.
     */
    public RouteSelectBottomSheetType sheetType = RouteSelectBottomSheetType.ROUTE;
    /**
     * Not saved in the arguments, so launchSheetWithType copies it to the new sheet by hand.
     */
    public RouteSelectedListener routeListener;
    public Destination destination;

    public TriggerRunnableEditText searchEditText;
    public TextView fromTextView;
    public TextView toTextView;

    /**
     * The same three options change role with the sheet type and get different listeners in each
     * case.
     */
    public TextView optionOne;
    public TextView optionTwo;
    public TextView optionThree;

    public RelativeLayout contentContainer;
    public LinearLayout editLayout;
    public LinearLayout optionsLayout;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_bottomsheet_selectroute;
    }

    @Override
    public void bindContent(View view) {
        contentContainer = (RelativeLayout) view.findViewById(R.id.contentLayout);
        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
        optionsLayout = (LinearLayout) view.findViewById(R.id.layout);
        fromTextView = (TextView) view.findViewById(R.id.from);
        TextView labelTextView = (TextView) view.findViewById(R.id.label);
        toTextView = (TextView) view.findViewById(R.id.to);
        optionOne = (TextView) view.findViewById(R.id.route_fastroute);
        optionTwo = (TextView) view.findViewById(R.id.route_shortroute);
        optionThree = (TextView) view.findViewById(R.id.search);
        editLayout = (LinearLayout) view.findViewById(R.id.editLayout);
        searchEditText = (TriggerRunnableEditText) view.findViewById(R.id.search_edittext);

        // The cases follow the declaration order of RouteSelectBottomSheetType, so reordering its
        // constants changes which layout a type gets. An ordinal above 3 changes no view.
        switch (sheetType.ordinal()) {
            case 0:
                optionsLayout.setVisibility(View.VISIBLE);
                fromTextView.setVisibility(View.VISIBLE);
                toTextView.setVisibility(View.VISIBLE);
                optionOne.setVisibility(View.VISIBLE);
                optionTwo.setVisibility(View.VISIBLE);
                optionThree.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                // Both ends show the destination's location name.
                fromTextView.setText(destination.getLocationName());
                toTextView.setText(destination.getLocationName());
                optionOne.setOnClickListener(new RouteOptionOneClickListener(this));
                optionTwo.setOnClickListener(new RouteOptionTwoClickListener(this));
                optionThree.setOnClickListener(new RouteOptionThreeClickListener(this));
                break;

            case 1:
                // INVISIBLE, unlike GONE, keeps the hidden options taking up their space in the
                // layout.
                optionsLayout.setVisibility(View.INVISIBLE);
                fromTextView.setVisibility(View.INVISIBLE);
                toTextView.setVisibility(View.INVISIBLE);
                optionOne.setVisibility(View.INVISIBLE);
                optionTwo.setVisibility(View.INVISIBLE);
                optionThree.setVisibility(View.INVISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.VISIBLE);
                // SearchInputRunnable is posted on contentContainer to run 100 ms later instead of
                // now.
                contentContainer.postDelayed(new SearchInputRunnable(this), 100);

                final String destinationString = destination.getTitle(getContext());
                searchEditText.setText(destinationString);
                // Setting the selection to the text length puts the cursor after the prefilled
                // title.
                searchEditText.setSelection(searchEditText.length());

                optionTwo.setOnClickListener(new SearchOptionTwoClickListener(this));
                // The editor action listener is set only when the field has no click listeners.
                if (!this.searchEditText.hasOnClickListeners()) {
                    this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
                }
                // TriggerRunnableEditText holds this runnable in triggerRunnable; each bind
                // replaces any earlier one.
                this.searchEditText.triggerRunnable = new SearchTriggerRunnable(this);
                break;

            case 2:
                optionsLayout.setVisibility(View.VISIBLE);
                fromTextView.setVisibility(View.VISIBLE);
                toTextView.setVisibility(View.VISIBLE);
                // optionOne's visibility is not set here, so it keeps whatever the layout or an
                // earlier bind gave it.
                optionTwo.setVisibility(View.VISIBLE);
                optionThree.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                fromTextView.setText(destination.getLocationName());
                // The second end shows the localized shortest label instead of a location name.
                toTextView.setText(getContext().getString(R.string.shortest));
                optionTwo.setOnClickListener(new ShortestOptionTwoClickListener(this));
                optionThree.setOnClickListener(new ShortestOptionThreeClickListener(this));
                break;

            case 3:
                optionsLayout.setVisibility(View.VISIBLE);
                fromTextView.setVisibility(View.VISIBLE);
                toTextView.setVisibility(View.VISIBLE);
                // GONE removes the first option from the layout entirely.
                optionOne.setVisibility(View.GONE);
                optionTwo.setVisibility(View.VISIBLE);
                optionThree.setVisibility(View.VISIBLE);
                searchEditText.setVisibility(View.GONE);
                fromTextView.setText(destination.getLocationName());
                toTextView.setText(destination.getLocationName());
                optionTwo.setOnClickListener(new DestinationOptionTwoClickListener(this));
                optionThree.setOnClickListener(new DestinationOptionThreeClickListener(this));
                break;
        }
    }

    public final void launchSheetWithType(RouteSelectBottomSheetType type) {
        // This sheet is dismissed first; the new sheet is a separate SelectRouteBottomSheet_
        // instance.
        dismissAllowingStateLoss();

        Bundle args = new Bundle();
        // The keys mType and mDestination carry the type as a Serializable and the destination as
        // a Parcelable.
        args.putSerializable("mType", type);
        args.putParcelable("mDestination", destination);
        SelectRouteBottomSheet_ sheet = new SelectRouteBottomSheet_();
        sheet.setArguments(args);
        sheet.routeListener = routeListener;
        sheet.showSafely(getActivity());
    }
}
