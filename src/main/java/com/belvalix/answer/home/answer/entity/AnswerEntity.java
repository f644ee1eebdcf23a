/*
 * Carries the values of an answer result: reward amounts, end and correctness flags, ad settings,
 * and nested beans for ad reward data, level progress, a dialog with its button info, a chapter
 * result and submit tips. Each getter returns its field and each setter stores its argument, with
 * no checks or computation. The one exception is four AdRewardInfoBean getters, which turn null
 * into an empty string. Every class here implements Serializable without a serialVersionUID, so
 * the JVM derives one from each class's shape, and adding, removing or retyping a field stops
 * older serialized instances from being read back.
 */
package com.belvalix.answer.home.answer.entity;

import java.io.Serializable;

/**
 * Top-level holder; nested objects such as ad_reward_info, level_info and dialog_info stay null
 * until a setter stores one, so callers must check for null before reading through them.
 */
public class AnswerEntity implements Serializable {

    private int is_end;
    private int next_extract;
    /**
     * Written by two setReward overloads, one taking float and one taking int; getReward returns
     * this same field whichever overload stored it.
     */
    private float reward;
    private float game_reward;
    private float more_reward;
    private AdRewardInfoBean ad_reward_info;
    private int ad_frequency;
    private LevelInfoBean level_info;
    private DialogInfoBean dialog_info;
    /**
     * Separate from the force_video field inside DialogInfoBean; nothing in this class keeps the
     * two values in step.
     */
    private int force_video;  //是否触发强制视频 0未触发 1触发
    /**
     * Held as a String here, while QuestionEntity holds a field of the same name as an int, so
     * moving the value between the two needs a conversion.
     */
    private String continuous_win;  //星星收集用，连胜次数
    private float total_reward; //红包总金额，通关弹窗展示用
    private ChapterResultBean chapter_result;//章节结果，通关弹窗展示用
    private String title;//通关弹窗title
    private String anti_addiction_msg;//防沉迷提示文字
    private boolean display_anti_addiction;//防沉迷提示，是否展示
    private String desc;//答题金币描述
    private SubmitTipsEntry submit_tips;
    private int is_right;  //是否是正确答案 0：否 1：是
    private String force_toast_msg; //强制看升级视频的弹框提示语


    public String getContinuous_win() {
        return continuous_win;
    }

    public void setContinuous_win(String continuous_win) {
        this.continuous_win = continuous_win;
    }

    public float getMore_reward() {
        return more_reward;
    }

    public void setMore_reward(float more_reward) {
        this.more_reward = more_reward;
    }

    public float getGame_reward() {
        return game_reward;
    }

    public void setGame_reward(float game_reward) {
        this.game_reward = game_reward;
    }

    /**
     * An instance field like the others despite sitting among the methods; it is null until
     * setMusic_id is called.
     */
    private String music_id;//金币音效

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Nested tip data with its own desc field, which is independent of the outer class's desc.
     */
    public static class SubmitTipsEntry implements Serializable {
        private String tips;
        private float advance;
        private String desc;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public float getAdvance() {
            return advance;
        }

        public void setAdvance(float advance) {
            this.advance = advance;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


    /**
     * Three strings read as they were set; an unset pic_url is null.
     */
    public static class ChapterResultBean implements Serializable {
        private String desc;
        private String desc_detail;
        private String pic_url;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc_detail() {
            return desc_detail;
        }

        public void setDesc_detail(String desc_detail) {
            this.desc_detail = desc_detail;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }

    public DialogInfoBean getDialog_info() {
        return dialog_info;
    }

    public void setDialog_info(DialogInfoBean dialog_info) {
        this.dialog_info = dialog_info;
    }

    public int getNext_extract() {
        return next_extract;
    }

    public void setNext_extract(int next_extract) {
        this.next_extract = next_extract;
    }

    public float getReward() {
        return reward;
    }

    /**
     * An int argument picks this overload and widens to float on the way in. Ints above 16,777,216
     * can lose precision; for example, 16,777,217 is stored as 16,777,216.
     */
    public void setReward(int reward) {
        this.reward = reward;
    }

    public AdRewardInfoBean getAd_reward_info() {
        return ad_reward_info;
    }

    public void setAd_reward_info(AdRewardInfoBean ad_reward_info) {
        this.ad_reward_info = ad_reward_info;
    }

    public int getAd_frequency() {
        return ad_frequency;
    }

    public void setAd_frequency(int ad_frequency) {
        this.ad_frequency = ad_frequency;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public int getForce_video() {
        return force_video;
    }

    public void setForce_video(int force_video) {
        this.force_video = force_video;
    }

    public float getTotal_reward() {
        return total_reward;
    }

    public void setTotal_reward(float total_reward) {
        this.total_reward = total_reward;
    }

    public ChapterResultBean getChapter_result() {
        return chapter_result;
    }

    public void setChapter_result(ChapterResultBean chapter_result) {
        this.chapter_result = chapter_result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The primitive boolean reads false until set.
     */
    public boolean isDisplay_anti_addiction() {
        return display_anti_addiction;
    }

    public void setDisplay_anti_addiction(boolean display_anti_addiction) {
        this.display_anti_addiction = display_anti_addiction;
    }

    public String getAnti_addiction_msg() {
        return anti_addiction_msg;
    }

    public void setAnti_addiction_msg(String anti_addiction_msg) {
        this.anti_addiction_msg = anti_addiction_msg;
    }

    /**
     * Returns the int field rather than a boolean, so callers compare it against the 0/1 codes of
     * is_right instead of testing it directly.
     */
    public int isIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public SubmitTipsEntry getSubmit_tips() {
        return submit_tips;
    }

    public void setSubmit_tips(SubmitTipsEntry submit_tips) {
        this.submit_tips = submit_tips;
    }

    public String getForce_toast_msg() {
        return force_toast_msg;
    }

    public void setForce_toast_msg(String force_toast_msg) {
        this.force_toast_msg = force_toast_msg;
    }

    /**
     * The getters for ad_type, question_id, task_order_num and task_level return an empty string
     * in place of null, so callers can compare or concatenate them without a null check.
     */
    public static class AdRewardInfoBean implements Serializable {

        private String ad_type;
        private String question_id;
        private String task_order_num;
        private String task_level;
        private String task_id;

        public String getAd_type() {
            return ad_type == null ? "" : ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getQuestion_id() {
            return question_id == null ? "" : question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getTask_order_num() {
            return task_order_num == null ? "" : task_order_num;
        }

        public void setTask_order_num(String task_order_num) {
            this.task_order_num = task_order_num;
        }

        public String getTask_level() {
            return task_level == null ? "" : task_level;
        }

        public void setTask_level(String task_level) {
            this.task_level = task_level;
        }

        /**
         * Unlike the other getters in this bean, this one has no null substitution and returns
         * null when task_id was never set.
         */
        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }
    }

    /**
     * Level and advance are kept as strings and never parsed here, so any numeric use needs the
     * caller to convert them.
     */
    public static class LevelInfoBean implements Serializable {

        private String current_level;
        private String current_advance;
        private String level_desc;

        public String getCurrent_level() {
            return current_level;
        }

        public void setCurrent_level(String current_level) {
            this.current_level = current_level;
        }


        public String getCurrent_advance() {
            return current_advance;
        }

        public void setCurrent_advance(String current_advance) {
            this.current_advance = current_advance;
        }

        public String getLevel_desc() {
            return level_desc;
        }

        public void setLevel_desc(String level_desc) {
            this.level_desc = level_desc;
        }
    }

    /**
     * Mixes camelCase and snake_case field names. Renaming a field changes its name in the
     * serialized form as well as its accessor pair.
     */
    public static class DialogInfoBean implements Serializable {

        private PBtnsInfoBean pBtnsInfo;
        private String strTitleInfo;
        private int dialogType;
        private String strMessageInfo;
        private String reward_type;
        private float ratio;
        /**
         * Independent of AnswerEntity.force_video; the two can hold different values.
         */
        private int force_video;
        private double ad_reward;


        public int getDialogType() {
            return dialogType;
        }

        public void setDialogType(int dialogType) {
            this.dialogType = dialogType;
        }

        public int getForce_video() {
            return force_video;
        }

        public void setForce_video(int force_video) {
            this.force_video = force_video;
        }

        /**
         * Under the JavaBeans naming rule, getPBtnsInfo maps to the property name PBtnsInfo,
         * because a name whose first two letters are capitals is not decapitalized. Tools that
         * bind by property name therefore see PBtnsInfo rather than the field name pBtnsInfo.
         */
        public PBtnsInfoBean getPBtnsInfo() {
            return pBtnsInfo;
        }

        public void setPBtnsInfo(PBtnsInfoBean pBtnsInfo) {
            this.pBtnsInfo = pBtnsInfo;
        }

        public String getReward_type() {
            return reward_type;
        }

        public void setReward_type(String reward_type) {
            this.reward_type = reward_type;
        }

        public String getStrMessageInfo() {
            return strMessageInfo;
        }

        public void setStrMessageInfo(String strMessageInfo) {
            this.strMessageInfo = strMessageInfo;
        }

        public String getStrTitleInfo() {
            return strTitleInfo;
        }

        public void setStrTitleInfo(String strTitleInfo) {
            this.strTitleInfo = strTitleInfo;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        /**
         * A double, while the other reward values in this file are floats, so copying it into one
         * of them narrows the precision.
         */
        public double getAd_reward() {
            return ad_reward;
        }

        public void setAd_reward(double ad_reward) {
            this.ad_reward = ad_reward;
        }

        /**
         * strBtnType holds its button code as a String, so callers must compare it as text rather
         * than as a number.
         */
        public static class PBtnsInfoBean implements Serializable {
            private String desc;
            private String descs;
            private String strBtnType;//2,看视频，3领取无加速

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getStrBtnType() {
                return strBtnType;
            }

            public void setStrBtnType(String strBtnType) {
                this.strBtnType = strBtnType;
            }
        }
    }

}
