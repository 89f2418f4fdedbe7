/*
 * Wraps the sleep_week_view layout so callers reach its twenty views through typed final fields
 * instead of repeated lookups. A caller either uses one of the two inflate methods, which both end
 * in bind, or passes an already inflated root straight to bind. bind looks up each required child
 * by id in a fixed order and builds the object only when all of them are found. The first missing
 * id aborts the search with a NullPointerException naming that id. Once built, the object holds
 * only these references and never reassigns them.
 */
package com.tordania.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordania.health.R;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root through
 * getRoot.
 */
public final class SleepWeekViewBinding implements ViewBinding {
    /**
     * Same LinearLayout object as sleepWeekLayout, because bind passes the cast root for both
     * constructor arguments.
     */
    private final LinearLayout rootView;
    /**
     * The seven plain View references are only checked for presence and not cast, so any View
     * subclass in the layout satisfies bind for these ids.
     */
    public final View sleepWeek1View;
    public final View sleepWeek2View;
    public final View sleepWeek3View;
    public final View sleepWeek4View;
    public final View sleepWeek5View;
    public final View sleepWeek6View;
    public final View sleepWeek7View;
    /**
     * Each TextView field is found by the id matching its snake_case name, for example
     * sleepWeekDaytimeAvgTv from R.id.sleep_week_daytime_avg_tv. bind casts the result, so a
     * widget of another type under that id fails with ClassCastException.
     */
    public final TextView sleepWeekDaytimeAvgTv;
    public final TextView sleepWeekFirstNightTv;
    public final TextView sleepWeekFirstNightWeekTv;
    public final TextView sleepWeekIdealCountDayTv;
    public final TextView sleepWeekLatestNightTv;
    public final TextView sleepWeekLatestNightWeekTv;
    /**
     * Not a child lookup: bind fills this from the root itself, so it is identical to the object
     * getRoot returns.
     */
    public final LinearLayout sleepWeekLayout;
    public final TextView sleepWeekLongestNightTv;
    public final TextView sleepWeekLongestNightWeekTv;
    public final TextView sleepWeekNightAvgTv;
    public final TextView sleepWeekShortestNightTv;
    public final TextView sleepWeekShortestNightWeekTv;
    public final TextView sleepWeekWorkdayAvgTv;

    /**
     * Private so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private SleepWeekViewBinding(LinearLayout rootView, View sleepWeek1View, View sleepWeek2View, View sleepWeek3View, View sleepWeek4View, View sleepWeek5View, View sleepWeek6View, View sleepWeek7View, TextView sleepWeekDaytimeAvgTv, TextView sleepWeekFirstNightTv, TextView sleepWeekFirstNightWeekTv, TextView sleepWeekIdealCountDayTv, TextView sleepWeekLatestNightTv, TextView sleepWeekLatestNightWeekTv, LinearLayout sleepWeekLayout, TextView sleepWeekLongestNightTv, TextView sleepWeekLongestNightWeekTv, TextView sleepWeekNightAvgTv, TextView sleepWeekShortestNightTv, TextView sleepWeekShortestNightWeekTv, TextView sleepWeekWorkdayAvgTv) {
        this.rootView = rootView;
        this.sleepWeek1View = sleepWeek1View;
        this.sleepWeek2View = sleepWeek2View;
        this.sleepWeek3View = sleepWeek3View;
        this.sleepWeek4View = sleepWeek4View;
        this.sleepWeek5View = sleepWeek5View;
        this.sleepWeek6View = sleepWeek6View;
        this.sleepWeek7View = sleepWeek7View;
        this.sleepWeekDaytimeAvgTv = sleepWeekDaytimeAvgTv;
        this.sleepWeekFirstNightTv = sleepWeekFirstNightTv;
        this.sleepWeekFirstNightWeekTv = sleepWeekFirstNightWeekTv;
        this.sleepWeekIdealCountDayTv = sleepWeekIdealCountDayTv;
        this.sleepWeekLatestNightTv = sleepWeekLatestNightTv;
        this.sleepWeekLatestNightWeekTv = sleepWeekLatestNightWeekTv;
        this.sleepWeekLayout = sleepWeekLayout;
        this.sleepWeekLongestNightTv = sleepWeekLongestNightTv;
        this.sleepWeekLongestNightWeekTv = sleepWeekLongestNightWeekTv;
        this.sleepWeekNightAvgTv = sleepWeekNightAvgTv;
        this.sleepWeekShortestNightTv = sleepWeekShortestNightTv;
        this.sleepWeekShortestNightWeekTv = sleepWeekShortestNightWeekTv;
        this.sleepWeekWorkdayAvgTv = sleepWeekWorkdayAvgTv;
    }

    /**
     * Returns the LinearLayout that bind received, which is also the root the inflate methods
     * created.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no container layout
     * parameters and is not attached anywhere.
     */
    public static SleepWeekViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent always goes to the inflater with attach set to false, so it only supplies layout
     * parameters; the root is then added by hand when attachToParent is true. That case needs a
     * non-null parent, or addView throws NullPointerException.
     */
    public static SleepWeekViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sleep_week_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating to bind keeps a single path that validates the children, whether the caller
        // inflated here or elsewhere.
        return bind(root);
    }

    /**
     * Searches the root and its descendants by id, one at a time in field order. Each success
     * nests one level deeper, so reaching the constructor call means all nineteen lookups returned
     * non-null. id is reassigned before every lookup so that, on failure, it still holds the id
     * that returned null.
     */
    public static SleepWeekViewBinding bind(View rootView) {
        // If this first lookup returns null, control falls through every closing brace straight to
        // the throw, with id still set to this value.
        int id = R.id.sleep_week_1_view;
        View sleepWeek1View = rootView.findViewById(id);
        if (sleepWeek1View != null) {
            id = R.id.sleep_week_2_view;
            View sleepWeek2View = rootView.findViewById(id);
            if (sleepWeek2View != null) {
                id = R.id.sleep_week_3_view;
                View sleepWeek3View = rootView.findViewById(id);
                if (sleepWeek3View != null) {
                    id = R.id.sleep_week_4_view;
                    View sleepWeek4View = rootView.findViewById(id);
                    if (sleepWeek4View != null) {
                        id = R.id.sleep_week_5_view;
                        View sleepWeek5View = rootView.findViewById(id);
                        if (sleepWeek5View != null) {
                            id = R.id.sleep_week_6_view;
                            View sleepWeek6View = rootView.findViewById(id);
                            if (sleepWeek6View != null) {
                                id = R.id.sleep_week_7_view;
                                View sleepWeek7View = rootView.findViewById(id);
                                if (sleepWeek7View != null) {
                                    id = R.id.sleep_week_daytime_avg_tv;
                                    TextView daytimeAvgTv = (TextView) rootView.findViewById(id);
                                    if (daytimeAvgTv != null) {
                                        id = R.id.sleep_week_first_night_tv;
                                        TextView firstNightTv = (TextView) rootView.findViewById(id);
                                        if (firstNightTv != null) {
                                            id = R.id.sleep_week_first_night_week_tv;
                                            TextView firstNightWeekTv = (TextView) rootView.findViewById(id);
                                            if (firstNightWeekTv != null) {
                                                id = R.id.sleep_week_ideal_count_day_tv;
                                                TextView idealCountDayTv = (TextView) rootView.findViewById(id);
                                                if (idealCountDayTv != null) {
                                                    id = R.id.sleep_week_latest_night_tv;
                                                    TextView latestNightTv = (TextView) rootView.findViewById(id);
                                                    if (latestNightTv != null) {
                                                        id = R.id.sleep_week_latest_night_week_tv;
                                                        TextView latestNightWeekTv = (TextView) rootView.findViewById(id);
                                                        if (latestNightWeekTv != null) {
                                                            // The cast happens here, after the first thirteen
                                                            // lookups. A root that is not a LinearLayout throws
                                                            // ClassCastException only when those earlier ids
                                                            // were all found; a missing earlier id still yields
                                                            // the NullPointerException first.
                                                            LinearLayout linearLayout = (LinearLayout) rootView;
                                                            id = R.id.sleep_week_longest_night_tv;
                                                            TextView longestNightTv = (TextView) rootView.findViewById(id);
                                                            if (longestNightTv != null) {
                                                                id = R.id.sleep_week_longest_night_week_tv;
                                                                TextView longestNightWeekTv = (TextView) rootView.findViewById(id);
                                                                if (longestNightWeekTv != null) {
                                                                    id = R.id.sleep_week_night_avg_tv;
                                                                    TextView nightAvgTv = (TextView) rootView.findViewById(id);
                                                                    if (nightAvgTv != null) {
                                                                        id = R.id.sleep_week_shortest_night_tv;
                                                                        TextView shortestNightTv = (TextView) rootView.findViewById(id);
                                                                        if (shortestNightTv != null) {
                                                                            id = R.id.sleep_week_shortest_night_week_tv;
                                                                            TextView shortestNightWeekTv = (TextView) rootView.findViewById(id);
                                                                            if (shortestNightWeekTv != null) {
                                                                                id = R.id.sleep_week_workday_avg_tv;
                                                                                TextView workdayAvgTv = (TextView) rootView.findViewById(id);
                                                                                if (workdayAvgTv != null) {
                                                                                    // The root object is passed twice, once as rootView
                                                                                    // and once as sleepWeekLayout.
                                                                                    return new SleepWeekViewBinding(linearLayout, sleepWeek1View, sleepWeek2View, sleepWeek3View, sleepWeek4View, sleepWeek5View, sleepWeek6View, sleepWeek7View, daytimeAvgTv, firstNightTv, firstNightWeekTv, idealCountDayTv, latestNightTv, latestNightWeekTv, linearLayout, longestNightTv, longestNightWeekTv, nightAvgTv, shortestNightTv, shortestNightWeekTv, workdayAvgTv);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer id into its
        // full resource name, so a missing sleep_week_night_avg_tv gives a message ending in the
        // form package:id/sleep_week_night_avg_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
