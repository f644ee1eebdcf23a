/*
 * Carries the values of a question round: the question id and subject with its answer options, a
 * time limit, level counters, star-collection settings with a per-level list, scroll messages, a
 * daily entry icon and invite data. Each method returns or stores a single field, with no
 * computation or validation. Primitive int fields read 0 when never set, while question_id,
 * if_hard and show_scroll_msg are wrappers that read null. LuckyLevels.icon_type and
 * InviteData.task_status start at -1 and -5, so an unset value differs from their listed codes.
 * All classes implement Serializable with no serialVersionUID.
 */
package com.belvalix.answer.home.answer.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionEntity implements Serializable {

    /**
     * A Long wrapper, so it is null until set; unboxing it to a long in that state throws
     * NullPointerException.
     */
    private Long question_id;
    private SubjectInfoBean subject_info;
    private int next_extract;
    private int time_limit;
    private int can_luck;  //星星开关
    private int can_luck_level;  //从第几关开始星星收集
    private int game_level;//游戏进行到第几关
    private DayIconBean day_icon;//日常签到入口消息
    private InviteData invite_data;
    /**
     * A Boolean wrapper that can be null, in which case using getIf_hard directly in a condition
     * throws NullPointerException on unboxing.
     */
    private Boolean if_hard; //是否闯关
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so edits a caller makes to the list show up in this object.
     */
    private List<ScrollMsgListBean> scroll_msg_list; //强制消息
    private int npc_double_time;   //NPC解锁间隔
    /**
     * Like if_hard, this is a wrapper; a null value throws NullPointerException when auto-unboxed
     * in a condition.
     */
    private Boolean show_scroll_msg;  //是否显示强制消息
    private String music_id;
    private int lucky_game_max;  //星星收集关卡数
    /**
     * Nothing in this class relates lucky_game_count to lucky_game_max or keeps the count within
     * the max; callers must enforce any bound themselves.
     */
    private int lucky_game_count;
    /**
     * Stored and returned by reference like scroll_msg_list; it is null until set, not an empty
     * list.
     */
    private List<LuckyLevels> lucky_levels;
    /**
     * An int here, while AnswerEntity stores continuous_win as a String.
     */
    private int continuous_win;  //连胜次数
    private int novice_extract;  //九宫格显示时机
    private int novice_extract_num; //这个题是新手提取第几次
    private int all_stars;   //收集星星总数
    private ForceScrollBean force_scroll;  //强制滚动消息
    private int lucky_extract_level; //星星提取关卡
    /**
     * Independent of lucky_extract_level and can_luck_level; the class does not order or compare
     * these level numbers.
     */
    private int next_luck_level;  //下次可以提取的关卡
    private String lucky_desc;  //星星滚动文案
    private int show_market_guide;//是否展示应用商店评价引导页，1：是，0：否
    private int total_game_count;//游戏通关总次数、答题对错都算
    private String show_novice_desc; // 九宫格显示的描述内容
    /**
     * Defaults to 0 when never set, which under its listed codes means neither view is shown.
     */
    private int show_novice_extract; // 九宫格显示逻辑 0：都不展示；1：展示新手；2：展示日常
    public InviteData getInvite_data() {
        return invite_data;
    }

    public void setInvite_data(InviteData invite_data) {
        this.invite_data = invite_data;
    }

    public String getLucky_desc() {
        return lucky_desc;
    }

    public void setLucky_desc(String lucky_desc) {
        this.lucky_desc = lucky_desc;
    }

    public List<LuckyLevels> getLucky_levels() {
        return lucky_levels;
    }

    public void setLucky_levels(List<LuckyLevels> lucky_levels) {
        this.lucky_levels = lucky_levels;
    }

    public int getLucky_extract_level() {
        return lucky_extract_level;
    }

    public void setLucky_extract_level(int lucky_extract_level) {
        this.lucky_extract_level = lucky_extract_level;
    }

    public int getLucky_game_count() {
        return lucky_game_count;
    }

    public void setLucky_game_count(int lucky_game_count) {
        this.lucky_game_count = lucky_game_count;
    }

    public int getLucky_game_max() {
        return lucky_game_max;
    }

    public void setLucky_game_max(int lucky_game_max) {
        this.lucky_game_max = lucky_game_max;
    }

    public int getAll_stars() {
        return all_stars;
    }

    public void setAll_stars(int all_stars) {
        this.all_stars = all_stars;
    }
    public int getCan_luck() {
        return can_luck;
    }

    public void setCan_luck(int can_luck) {
        this.can_luck = can_luck;
    }

    public int getCan_luck_level() {
        return can_luck_level;
    }

    public void setCan_luck_level(int can_luck_level) {
        this.can_luck_level = can_luck_level;
    }
    public int getContinuous_win() {
        return continuous_win;
    }

    public void setContinuous_win(int continuous_win) {
        this.continuous_win = continuous_win;
    }

    public DayIconBean getDay_icon() {
        return day_icon;
    }

    public void setDay_icon(DayIconBean day_icon) {
        this.day_icon = day_icon;
    }

    public ForceScrollBean getForce_scroll() {
        return force_scroll;
    }

    public void setForce_scroll(ForceScrollBean force_scroll) {
        this.force_scroll = force_scroll;
    }

    public int getGame_level() {
        return game_level;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public Boolean getIf_hard() {
        return if_hard;
    }

    public void setIf_hard(Boolean if_hard) {
        this.if_hard = if_hard;
    }
    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }


    public int getNext_extract() {
        return next_extract;
    }

    public void setNext_extract(int next_extract) {
        this.next_extract = next_extract;
    }

    public int getNext_luck_level() {
        return next_luck_level;
    }

    public void setNext_luck_level(int next_luck_level) {
        this.next_luck_level = next_luck_level;
    }

    public int getNovice_extract() {
        return novice_extract;
    }

    public void setNovice_extract(int novice_extract) {
        this.novice_extract = novice_extract;
    }

    public int getNovice_extract_num() {
        return novice_extract_num;
    }

    public void setNovice_extract_num(int novice_extract_num) {
        this.novice_extract_num = novice_extract_num;
    }

    public int getNpc_double_time() {
        return npc_double_time;
    }

    public void setNpc_double_time(int npc_double_time) {
        this.npc_double_time = npc_double_time;
    }


    public Long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Long question_id) {
        this.question_id = question_id;
    }

    public List<ScrollMsgListBean> getScroll_msg_list() {
        return scroll_msg_list;
    }

    public void setScroll_msg_list(List<ScrollMsgListBean> scroll_msg_list) {
        this.scroll_msg_list = scroll_msg_list;
    }

    public int getShow_market_guide() {
        return show_market_guide;
    }

    public void setShow_market_guide(int show_market_guide) {
        this.show_market_guide = show_market_guide;
    }

    public String getShow_novice_desc() {
        return show_novice_desc;
    }

    public void setShow_novice_desc(String show_novice_desc) {
        this.show_novice_desc = show_novice_desc;
    }

    public int getShow_novice_extract() {
        return show_novice_extract;
    }

    public void setShow_novice_extract(int show_novice_extract) {
        this.show_novice_extract = show_novice_extract;
    }

    public Boolean getShow_scroll_msg() {
        return show_scroll_msg;
    }

    public void setShow_scroll_msg(Boolean show_scroll_msg) {
        this.show_scroll_msg = show_scroll_msg;
    }

    public SubjectInfoBean getSubject_info() {
        return subject_info;
    }

    public void setSubject_info(SubjectInfoBean subject_info) {
        this.subject_info = subject_info;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public int getTotal_game_count() {
        return total_game_count;
    }

    public void setTotal_game_count(int total_game_count) {
        this.total_game_count = total_game_count;
    }
    /**
     * Per-level entry for the star-collection list; level and status default to 0 when unset, and
     * status 0 reads as not yet passed.
     */
    public static class LuckyLevels implements Serializable{
        private  int level;
        private String icon;
        private int status;//0:未过关；1：已经过关
        /**
         * Starts at -1, outside the 0 and 1 codes, so an entry whose icon_type was never set can
         * be told apart from one set to 0. A plain int field would otherwise default to 0.
         */
        private int icon_type = -1;//0:普通icon;1:朋友推荐模式

        public int getIcon_type() {
            return icon_type;
        }

        public void setIcon_type(int icon_type) {
            this.icon_type = icon_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLevel() {
            return level;
        }



        public void setLevel(int level) {
            this.level = level;
        }



        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }


    /**
     * Has the same head and msg shape as ScrollMsgListBean but is a distinct type, so instances of
     * one cannot be passed where the other is expected.
     */
    public static class ForceScrollBean implements Serializable {

        private String head;
        private String msg;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Element type of scroll_msg_list; each entry carries its own head and msg strings.
     */
    public static class ScrollMsgListBean implements Serializable {

        private String head;
        private String msg;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


    }

    public static class DayIconBean implements Serializable {

        private String bottom_desc;
        /**
         * Defaults to 0 when unset, which under its listed codes selects the novice entry.
         */
        private int icon_status; //入口可用性，0 新手入口，1新手入口（侧边奖励入口），2 日常入口（侧边奖励入口），3 日常入口

        public String getBottom_desc() {
            return bottom_desc;
        }

        public void setBottom_desc(String bottom_desc) {
            this.bottom_desc = bottom_desc;
        }

        public int getIcon_status() {
            return icon_status;
        }

        public void setIcon_status(int icon_status) {
            this.icon_status = icon_status;
        }
    }

    /**
     * error_answer holds the answer options as ErrorAnswerBean entries. Like the other lists here,
     * it is stored by reference and is null until set.
     */
    public static class SubjectInfoBean implements Serializable {

        private String _id;
        private String content_type;
        private String play_url;
        private String question;
        private String subject_name;
        private List<ErrorAnswerBean> error_answer;

        /**
         * Because the field name begins with an underscore, the accessor pair is get_id and
         * set_id, and bean tools read the property name as _id.
         */
        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public List<ErrorAnswerBean> getError_answer() {
            return error_answer;
        }

        public void setError_answer(List<ErrorAnswerBean> error_answer) {
            this.error_answer = error_answer;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        /**
         * An answer option with an id, a display name and a mask flag. wrong_mask defaults to 0
         * when unset, which per its comment means no mask.
         */
        public static class ErrorAnswerBean implements Serializable {

            private String answer_id;
            private String answer_name;
            private int wrong_mask; //答案是否需要遮罩层，0 不需要，1 需要

            public int getWrong_mask() {
                return wrong_mask;
            }

            public void setWrong_mask(int wrong_mask) {
                this.wrong_mask = wrong_mask;
            }

            public String getAnswer_id() {
                return answer_id;
            }

            public void setAnswer_id(String answer_id) {
                this.answer_id = answer_id;
            }

            public String getAnswer_name() {
                return answer_name;
            }

            public void setAnswer_name(String answer_name) {
                this.answer_name = answer_name;
            }
        }
    }
    public static class  InviteData implements Serializable {
        private String icon;
        private String first_title;
        private String second_title;
        private String notice;
        private String button;
        /**
         * Defaults to 0 when unset, which by its listed codes means sharing is allowed; a caller
         * wanting sharing blocked must set 1 explicitly.
         */
        private int share_status; // 0可以分享 1不能分享
        /**
         * Starts at -5, outside the listed 0, 1 and 2 codes, so reading -5 shows that the value
         * was never set rather than matching any listed state.
         */
        private int task_status = -5;// 任务状态  0领取红包 1领好友红包 2分享给好友

        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public int getShare_status() {
            return share_status;
        }

        public void setShare_status(int share_status) {
            this.share_status = share_status;
        }

        public String getSecond_title() {
            return second_title;
        }

        public void setSecond_title(String second_title) {
            this.second_title = second_title;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFirst_title() {
            return first_title;
        }

        public void setFirst_title(String first_title) {
            this.first_title = first_title;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
    }

}
