/*
 * Models a report as a tree of serializable beans: a ReportBean holding one long, and a TextBean
 * holding an overall score, a ranking text and one nested bean per section. Each section bean
 * bundles a score, level ints, analysis and suggestion texts and an untyped icon list, and every
 * accessor reads or replaces one field with no logic. Names keep snake_case, so the JavaBeans
 * property derived from a getter such as getReport_time is report_time, matching the field. Values
 * such as mean_spo and mean_hr are Strings here, so readers must parse them.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * report and text both start null, so code following getText().getSleep() must check each level
 * for null before going deeper.
 */
public class XhxSleepReportDetailBean implements Serializable {

    private ReportBean report;
    private TextBean text;

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    /**
     * Carries only report_time, a long that defaults to 0; the bean fixes no unit or epoch for it.
     */
    public static class ReportBean implements Serializable {

        private long report_time;

        /**
         * The getter keeps the underscore, so the derived property name is report_time. Renaming
         * the field apart from its accessors would make the field name and the property name
         * differ.
         */
        public long getReport_time() {
            return report_time;
        }

        /**
         * Stores any long, negative values and zero included, with no check.
         */
        public void setReport_time(long report_time) {
            this.report_time = report_time;
        }
    }

    /**
     * Declared static so it can be constructed without an enclosing XhxSleepReportDetailBean
     * instance, which a non-static inner class would need. It is Serializable so the text field
     * can be written when the outer bean is serialized.
     */
    public static class TextBean implements Serializable {

        /**
         * same_age_ranking is a String, so any ranking number inside it must be parsed by the
         * reader.
         */
        private String same_age_ranking;
        /**
         * The overall score is a double kept apart from the per-section scores below; the bean
         * does not compute it from them.
         */
        private double score;
        /**
         * score_text is independent of score, so setting the score leaves this text unchanged.
         */
        private String score_text;
        /**
         * Each section field is null until set and the sections are independent, so a report may
         * carry some sections and not others.
         */
        private SleepBean sleep;
        private BreatheBean breathe;
        private HrBean hr;
        private HrEventBean hr_event;
        private SpoBean spo;
        private SiRiBean si_ri;
        private MorningPulseBean morning_pulse;
        private SdnnBean sdnn;

        public String getSame_age_ranking() {
            return same_age_ranking;
        }

        public void setSame_age_ranking(String same_age_ranking) {
            this.same_age_ranking = same_age_ranking;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getScore_text() {
            return score_text;
        }

        public void setScore_text(String score_text) {
            this.score_text = score_text;
        }

        /**
         * Returns the stored SleepBean itself, so setting fields on the result changes this
         * TextBean's section.
         */
        public SleepBean getSleep() {
            return sleep;
        }

        public void setSleep(SleepBean sleep) {
            this.sleep = sleep;
        }

        public BreatheBean getBreathe() {
            return breathe;
        }

        public void setBreathe(BreatheBean breathe) {
            this.breathe = breathe;
        }

        public HrBean getHr() {
            return hr;
        }

        public void setHr(HrBean hr) {
            this.hr = hr;
        }

        public HrEventBean getHr_event() {
            return hr_event;
        }

        public void setHr_event(HrEventBean hr_event) {
            this.hr_event = hr_event;
        }

        public SpoBean getSpo() {
            return spo;
        }

        public void setSpo(SpoBean spo) {
            this.spo = spo;
        }

        public SiRiBean getSi_ri() {
            return si_ri;
        }

        public void setSi_ri(SiRiBean si_ri) {
            this.si_ri = si_ri;
        }

        public MorningPulseBean getMorning_pulse() {
            return morning_pulse;
        }

        public void setMorning_pulse(MorningPulseBean morning_pulse) {
            this.morning_pulse = morning_pulse;
        }

        public SdnnBean getSdnn() {
            return sdnn;
        }

        /**
         * Replaces the whole section object; passing null removes the section.
         */
        public void setSdnn(SdnnBean sdnn) {
            this.sdnn = sdnn;
        }

        /**
         * Durations are longs and deep_sleep_ratio is a separate double, so the bean does not
         * require the ratio to equal deep_sleep_duration divided by sleep_total_duration. For
         * example, with 120 deep and 480 total the quotient is 0.25, but a stored ratio of 0.3 is
         * kept as given.
         */
        public static class SleepBean implements Serializable {

            /**
             * data_analysis, description, personal_condition_analysis and personalized_suggestions
             * are free-text Strings; the bean sets no length or format rule for them.
             */
            private String data_analysis;
            private long deep_sleep_duration;
            private double deep_sleep_ratio;
            /**
             * A numeric value often sits beside a level int and a text String. These are three
             * separate fields that the bean never reconciles.
             */
            private int deep_sleep_ratio_level;
            private String deep_sleep_ratio_text;
            private String description;
            /**
             * Typed List<Object>, so elements may be of any class. A caller must check each
             * element with instanceof before casting, or a wrong cast throws ClassCastException.
             */
            private List<Object> icon;
            private long light_sleep_duration;
            private String personal_condition_analysis;
            private String personalized_suggestions;
            /**
             * score is a double and score_level an int, set independently, so the level is not
             * derived from the score here.
             */
            private double score;
            private int score_level;
            /**
             * No rule ties sleep_total_duration to light_sleep_duration plus deep_sleep_duration;
             * each is read as stored.
             */
            private long sleep_total_duration;

            public String getData_analysis() {
                return data_analysis;
            }

            public void setData_analysis(String data_analysis) {
                this.data_analysis = data_analysis;
            }

            public long getDeep_sleep_duration() {
                return deep_sleep_duration;
            }

            public void setDeep_sleep_duration(long deep_sleep_duration) {
                this.deep_sleep_duration = deep_sleep_duration;
            }

            public double getDeep_sleep_ratio() {
                return deep_sleep_ratio;
            }

            public void setDeep_sleep_ratio(double deep_sleep_ratio) {
                this.deep_sleep_ratio = deep_sleep_ratio;
            }

            public int getDeep_sleep_ratio_level() {
                return deep_sleep_ratio_level;
            }

            public void setDeep_sleep_ratio_level(int deep_sleep_ratio_level) {
                this.deep_sleep_ratio_level = deep_sleep_ratio_level;
            }

            public String getDeep_sleep_ratio_text() {
                return deep_sleep_ratio_text;
            }

            public void setDeep_sleep_ratio_text(String deep_sleep_ratio_text) {
                this.deep_sleep_ratio_text = deep_sleep_ratio_text;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<Object> getIcon() {
                return icon;
            }

            public void setIcon(List<Object> icon) {
                this.icon = icon;
            }

            public long getLight_sleep_duration() {
                return light_sleep_duration;
            }

            public void setLight_sleep_duration(long light_sleep_duration) {
                this.light_sleep_duration = light_sleep_duration;
            }

            public String getPersonal_condition_analysis() {
                return personal_condition_analysis;
            }

            public void setPersonal_condition_analysis(String personal_condition_analysis) {
                this.personal_condition_analysis = personal_condition_analysis;
            }

            public String getPersonalized_suggestions() {
                return personalized_suggestions;
            }

            public void setPersonalized_suggestions(String personalized_suggestions) {
                this.personalized_suggestions = personalized_suggestions;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getScore_level() {
                return score_level;
            }

            public void setScore_level(int score_level) {
                this.score_level = score_level;
            }

            public long getSleep_total_duration() {
                return sleep_total_duration;
            }

            public void setSleep_total_duration(long sleep_total_duration) {
                this.sleep_total_duration = sleep_total_duration;
            }
        }

        /**
         * Groups breath_pause and mean_spo values, each as a value String, a level int and a text
         * String, plus a section score and score_level.
         */
        public static class BreatheBean implements Serializable {

            private String breath_pause_analysis;
            /**
             * breath_pause_count is a String, so a count must be parsed with Integer.parseInt,
             * which throws NumberFormatException on non-digit text.
             */
            private String breath_pause_count;
            private String breath_pause_description;
            /**
             * The same untyped list shape as the other sections' icon field, but under this name,
             * so its accessors are getBreath_pause_icon and setBreath_pause_icon rather than
             * getIcon.
             */
            private List<Object> breath_pause_icon;
            private int breath_pause_level;
            private String breath_pause_suggestions;
            private String breath_pause_text;
            /**
             * mean_spo is a String here and in SpoBean, while XhxMODayBean keeps avgSpo as a
             * double.
             */
            private String mean_spo;
            private int mean_spo_level;
            private String mean_spo_text;
            private double score;
            /**
             * score and score_level are separate from breath_pause_level and mean_spo_level;
             * setting one level leaves the others unchanged.
             */
            private int score_level;

            public String getBreath_pause_analysis() {
                return breath_pause_analysis;
            }

            public void setBreath_pause_analysis(String breath_pause_analysis) {
                this.breath_pause_analysis = breath_pause_analysis;
            }

            public String getBreath_pause_count() {
                return breath_pause_count;
            }

            public void setBreath_pause_count(String breath_pause_count) {
                this.breath_pause_count = breath_pause_count;
            }

            public String getBreath_pause_description() {
                return breath_pause_description;
            }

            public void setBreath_pause_description(String breath_pause_description) {
                this.breath_pause_description = breath_pause_description;
            }

            /**
             * Returns the stored list, which is null if never set, so iterating it without a null
             * check throws NullPointerException.
             */
            public List<Object> getBreath_pause_icon() {
                return breath_pause_icon;
            }

            public void setBreath_pause_icon(List<Object> breath_pause_icon) {
                this.breath_pause_icon = breath_pause_icon;
            }

            public int getBreath_pause_level() {
                return breath_pause_level;
            }

            public void setBreath_pause_level(int breath_pause_level) {
                this.breath_pause_level = breath_pause_level;
            }

            public String getBreath_pause_suggestions() {
                return breath_pause_suggestions;
            }

            public void setBreath_pause_suggestions(String breath_pause_suggestions) {
                this.breath_pause_suggestions = breath_pause_suggestions;
            }

            public String getBreath_pause_text() {
                return breath_pause_text;
            }

            public void setBreath_pause_text(String breath_pause_text) {
                this.breath_pause_text = breath_pause_text;
            }

            public String getMean_spo() {
                return mean_spo;
            }

            public void setMean_spo(String mean_spo) {
                this.mean_spo = mean_spo;
            }

            public int getMean_spo_level() {
                return mean_spo_level;
            }

            public void setMean_spo_level(int mean_spo_level) {
                this.mean_spo_level = mean_spo_level;
            }

            public String getMean_spo_text() {
                return mean_spo_text;
            }

            public void setMean_spo_text(String mean_spo_text) {
                this.mean_spo_text = mean_spo_text;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getScore_level() {
                return score_level;
            }

            public void setScore_level(int score_level) {
                this.score_level = score_level;
            }
        }

        /**
         * Has a single level int instead of the score_level fields of SleepBean and BreatheBean,
         * and carries health_text besides description.
         */
        public static class HrBean implements Serializable {

            private String data_analysis;
            private String description;
            /**
             * health_text and level are separate fields; the bean keeps whatever pairing a caller
             * sets.
             */
            private String health_text;
            private List<Object> icon;
            /**
             * level defaults to 0 when never set, the same as an explicit 0, so this field alone
             * cannot show whether the section was filled.
             */
            private int level;
            /**
             * mean_hr is a String, so Double.parseDouble on it throws NullPointerException while
             * unset and NumberFormatException on non-numeric text.
             */
            private String mean_hr;
            private String personal_condition_analysis;
            /**
             * This section uses personalized_suggestions, while MorningPulseBean and SdnnBean use
             * a field named suggestions instead, so code handling sections generically must read
             * both names.
             */
            private String personalized_suggestions;
            private double score;

            public String getData_analysis() {
                return data_analysis;
            }

            public void setData_analysis(String data_analysis) {
                this.data_analysis = data_analysis;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getHealth_text() {
                return health_text;
            }

            public void setHealth_text(String health_text) {
                this.health_text = health_text;
            }

            public List<Object> getIcon() {
                return icon;
            }

            public void setIcon(List<Object> icon) {
                this.icon = icon;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getMean_hr() {
                return mean_hr;
            }

            public void setMean_hr(String mean_hr) {
                this.mean_hr = mean_hr;
            }

            public String getPersonal_condition_analysis() {
                return personal_condition_analysis;
            }

            public void setPersonal_condition_analysis(String personal_condition_analysis) {
                this.personal_condition_analysis = personal_condition_analysis;
            }

            public String getPersonalized_suggestions() {
                return personalized_suggestions;
            }

            public void setPersonalized_suggestions(String personalized_suggestions) {
                this.personalized_suggestions = personalized_suggestions;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }

        /**
         * Pairs over_slow and over_speed, each as a String value, an int level and a String text,
         * plus a section score and score_level. It has no data_analysis or
         * personalized_suggestions field.
         */
        public static class HrEventBean implements Serializable {

            private String description;
            private List<Object> icon;
            /**
             * over_slow and over_speed are Strings, matching XhxMOWeekMonthYearBean but not the
             * doubles of XhxMODayBean.
             */
            private String over_slow;
            /**
             * over_slow_level and over_speed_level default to 0 and accept any int.
             */
            private int over_slow_level;
            private String over_slow_text;
            private String over_speed;
            private int over_speed_level;
            private String over_speed_text;
            private String personal_condition_analysis;
            /**
             * score is a double and score_level an int, held side by side with no link between
             * them, as in SleepBean.
             */
            private double score;
            private int score_level;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<Object> getIcon() {
                return icon;
            }

            public void setIcon(List<Object> icon) {
                this.icon = icon;
            }

            public String getOver_slow() {
                return over_slow;
            }

            public void setOver_slow(String over_slow) {
                this.over_slow = over_slow;
            }

            public int getOver_slow_level() {
                return over_slow_level;
            }

            public void setOver_slow_level(int over_slow_level) {
                this.over_slow_level = over_slow_level;
            }

            public String getOver_slow_text() {
                return over_slow_text;
            }

            public void setOver_slow_text(String over_slow_text) {
                this.over_slow_text = over_slow_text;
            }

            public String getOver_speed() {
                return over_speed;
            }

            public void setOver_speed(String over_speed) {
                this.over_speed = over_speed;
            }

            public int getOver_speed_level() {
                return over_speed_level;
            }

            public void setOver_speed_level(int over_speed_level) {
                this.over_speed_level = over_speed_level;
            }

            public String getOver_speed_text() {
                return over_speed_text;
            }

            public void setOver_speed_text(String over_speed_text) {
                this.over_speed_text = over_speed_text;
            }

            public String getPersonal_condition_analysis() {
                return personal_condition_analysis;
            }

            public void setPersonal_condition_analysis(String personal_condition_analysis) {
                this.personal_condition_analysis = personal_condition_analysis;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getScore_level() {
                return score_level;
            }

            public void setScore_level(int score_level) {
                this.score_level = score_level;
            }
        }

        /**
         * Has the same fields as HrBean except that mean_spo replaces mean_hr. The two classes
         * share no supertype besides Object, so code serving both cannot rely on a common type.
         */
        public static class SpoBean implements Serializable {

            private String data_analysis;
            private String description;
            private String health_text;
            private List<Object> icon;
            private int level;
            /**
             * mean_spo also appears in BreatheBean, so a report can hold two separate mean_spo
             * Strings that the code never compares.
             */
            private String mean_spo;
            private String personal_condition_analysis;
            private String personalized_suggestions;
            /**
             * score defaults to 0.0 and sits beside a single level int, with no score_level field
             * in this section.
             */
            private double score;

            public String getData_analysis() {
                return data_analysis;
            }

            public void setData_analysis(String data_analysis) {
                this.data_analysis = data_analysis;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getHealth_text() {
                return health_text;
            }

            public void setHealth_text(String health_text) {
                this.health_text = health_text;
            }

            public List<Object> getIcon() {
                return icon;
            }

            public void setIcon(List<Object> icon) {
                this.icon = icon;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getMean_spo() {
                return mean_spo;
            }

            public void setMean_spo(String mean_spo) {
                this.mean_spo = mean_spo;
            }

            public String getPersonal_condition_analysis() {
                return personal_condition_analysis;
            }

            public void setPersonal_condition_analysis(String personal_condition_analysis) {
                this.personal_condition_analysis = personal_condition_analysis;
            }

            public String getPersonalized_suggestions() {
                return personalized_suggestions;
            }

            public void setPersonalized_suggestions(String personalized_suggestions) {
                this.personalized_suggestions = personalized_suggestions;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }

        /**
         * Follows the HrBean shape but holds mean_morning_pulse_diff as its value field and has
         * suggestions in place of personalized_suggestions.
         */
        public static class MorningPulseBean implements Serializable {

            private String data_analysis;
            private String description;
            private String health_text;
            private List<Object> icon;
            private int level;
            /**
             * Held as a String, so values must be parsed before numeric comparison. Compared as
             * strings, "10" sorts before "9" even though 10 is larger.
             */
            private String mean_morning_pulse_diff;
            private String personal_condition_analysis;
            /**
             * score is a double; this section has no score_level, so level is its only int rating.
             */
            private double score;
            /**
             * suggestions has the same role in the layout as personalized_suggestions in other
             * sections but a different name, so accessors differ: getSuggestions here.
             */
            private String suggestions;

            public String getData_analysis() {
                return data_analysis;
            }

            public void setData_analysis(String data_analysis) {
                this.data_analysis = data_analysis;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getHealth_text() {
                return health_text;
            }

            public void setHealth_text(String health_text) {
                this.health_text = health_text;
            }

            public List<Object> getIcon() {
                return icon;
            }

            public void setIcon(List<Object> icon) {
                this.icon = icon;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getMean_morning_pulse_diff() {
                return mean_morning_pulse_diff;
            }

            public void setMean_morning_pulse_diff(String mean_morning_pulse_diff) {
                this.mean_morning_pulse_diff = mean_morning_pulse_diff;
            }

            public String getPersonal_condition_analysis() {
                return personal_condition_analysis;
            }

            public void setPersonal_condition_analysis(String personal_condition_analysis) {
                this.personal_condition_analysis = personal_condition_analysis;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public String getSuggestions() {
                return suggestions;
            }

            public void setSuggestions(String suggestions) {
                this.suggestions = suggestions;
            }
        }

        /**
         * Holds two values, si_mean and ri_mean, each as a String with its own level int and text
         * String, plus a section score and score_level.
         */
        public static class SiRiBean implements Serializable {

            private String data_analysis;
            private String description;
            private List<Object> icon;
            private String personal_condition_analysis;
            private String personalized_suggestions;
            /**
             * ri_mean is a String here while XhxMODayBean and XhxMOWeekMonthYearBean keep riMean
             * as a double, so moving the value between them needs parsing.
             */
            private String ri_mean;
            private int ri_mean_level;
            private String ri_mean_text;
            /**
             * The section score and score_level stand beside the si_mean and ri_mean levels, and
             * none of the three ints is derived from another.
             */
            private double score;
            private int score_level;
            /**
             * si_mean follows the same String, level and text pattern as ri_mean.
             */
            private String si_mean;
            private int si_mean_level;
            private String si_mean_text;

            public String getData_analysis() {
                return data_analysis;
            }

            public void setData_analysis(String data_analysis) {
                this.data_analysis = data_analysis;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<Object> getIcon() {
                return icon;
            }

            public void setIcon(List<Object> icon) {
                this.icon = icon;
            }

            public String getPersonal_condition_analysis() {
                return personal_condition_analysis;
            }

            public void setPersonal_condition_analysis(String personal_condition_analysis) {
                this.personal_condition_analysis = personal_condition_analysis;
            }

            public String getPersonalized_suggestions() {
                return personalized_suggestions;
            }

            public void setPersonalized_suggestions(String personalized_suggestions) {
                this.personalized_suggestions = personalized_suggestions;
            }

            public String getRi_mean() {
                return ri_mean;
            }

            public void setRi_mean(String ri_mean) {
                this.ri_mean = ri_mean;
            }

            public int getRi_mean_level() {
                return ri_mean_level;
            }

            public void setRi_mean_level(int ri_mean_level) {
                this.ri_mean_level = ri_mean_level;
            }

            public String getRi_mean_text() {
                return ri_mean_text;
            }

            public void setRi_mean_text(String ri_mean_text) {
                this.ri_mean_text = ri_mean_text;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getScore_level() {
                return score_level;
            }

            public void setScore_level(int score_level) {
                this.score_level = score_level;
            }

            public String getSi_mean() {
                return si_mean;
            }

            public void setSi_mean(String si_mean) {
                this.si_mean = si_mean;
            }

            public int getSi_mean_level() {
                return si_mean_level;
            }

            public void setSi_mean_level(int si_mean_level) {
                this.si_mean_level = si_mean_level;
            }

            public String getSi_mean_text() {
                return si_mean_text;
            }

            public void setSi_mean_text(String si_mean_text) {
                this.si_mean_text = si_mean_text;
            }
        }

        /**
         * Keeps the HrBean shape, with sdnn as its value String and suggestions in place of
         * personalized_suggestions.
         */
        public static class SdnnBean implements Serializable {

            private String data_analysis;
            private String description;
            private String health_text;
            /**
             * Same untyped icon list as the other sections; it is stored by reference and null
             * until setIcon runs.
             */
            private List<Object> icon;
            private int level;
            private String personal_condition_analysis;
            /**
             * Shares its name with the TextBean field that holds this bean, so TextBean.getSdnn
             * returns the SdnnBean while getSdnn here returns the String.
             */
            private String sdnn;
            private String suggestions;

            public String getData_analysis() {
                return data_analysis;
            }

            public void setData_analysis(String data_analysis) {
                this.data_analysis = data_analysis;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getHealth_text() {
                return health_text;
            }

            public void setHealth_text(String health_text) {
                this.health_text = health_text;
            }

            public List<Object> getIcon() {
                return icon;
            }

            public void setIcon(List<Object> icon) {
                this.icon = icon;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getPersonal_condition_analysis() {
                return personal_condition_analysis;
            }

            public void setPersonal_condition_analysis(String personal_condition_analysis) {
                this.personal_condition_analysis = personal_condition_analysis;
            }

            /**
             * Returns the String value of this section as stored, possibly null.
             */
            public String getSdnn() {
                return sdnn;
            }

            public void setSdnn(String sdnn) {
                this.sdnn = sdnn;
            }

            public String getSuggestions() {
                return suggestions;
            }

            /**
             * Replaces the text without trimming or checking it; passing null clears it.
             */
            public void setSuggestions(String suggestions) {
                this.suggestions = suggestions;
            }
        }
    }
}
