/*
 * Holds a server reply for the speech token: BaseStatus extended with a data object carrying a
 * voice switch flag, an expiry time and an access token. equals and hashCode cover the superclass
 * state and data, and the nested DataBean compares all three fields, so two replies match only
 * when every value matches.
 */
package com.soldebex.app.user.util.speech;

import com.soldebex.app.user.activity.intercity.bean.BaseStatus;

public  class SpeechTokenWraper  extends BaseStatus {


    /**
     * data : {"voiceSwitch":"0","expireTime":1566112071260,"aliAccessToken":"<ACCESS_TOKEN>"}
     */

    public DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SpeechTokenWraper(data=" + getData() + ")";
    }

    /**
     * equals calls this on the other object before comparing, so a subclass of SpeechTokenWraper
     * can opt out of equality.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof SpeechTokenWraper;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpeechTokenWraper)) return false;
        final SpeechTokenWraper other = (SpeechTokenWraper) o;
        if (!other.canEqual((Object) this)) return false;
        // super.equals runs after the type checks, so the BaseStatus state must match too.
        if (!super.equals(o)) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // Two null data values count as equal; one null and one set do not.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        final Object $data = this.getData();
        // Null data adds 43, so a superclass hash of 1 with null data gives 1*59+43 = 102.
        result = result * 59 + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing SpeechTokenWraper
     * instance.
     */
    public class DataBean {

        /**
         * voiceSwitch : 0
         * expireTime : 1566112071260
         * aliAccessToken : <ACCESS_TOKEN>
         */

        public String voiceSwitch;
        public long expireTime;
        public String aliAccessToken;

        protected boolean canEqual(Object other) {
            return other instanceof DataBean;
        }

        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof DataBean)) return false;
            final DataBean other = (DataBean) o;
            if (!other.canEqual((Object) this)) return false;
            // expireTime is compared as a plain long first, then the two strings, where null only
            // equals null.
            if (this.getExpireTime() != other.getExpireTime()) return false;
            final Object this$voiceSwitch = this.getVoiceSwitch();
            final Object other$voiceSwitch = other.getVoiceSwitch();
            if (this$voiceSwitch == null ? other$voiceSwitch != null : !this$voiceSwitch.equals(other$voiceSwitch)) return false;
            final Object this$aliAccessToken = this.getAliAccessToken();
            final Object other$aliAccessToken = other.getAliAccessToken();
            if (this$aliAccessToken == null ? other$aliAccessToken != null : !this$aliAccessToken.equals(other$aliAccessToken)) return false;
            return true;
        }

        public int hashCode() {

            final long $expireTime = this.getExpireTime();
            int result = 1;
            // The long folds into an int by XOR of its high and low halves, the same as
            // Long.hashCode; expireTime 0 gives 1*59+0 = 59 before the strings are added.
            result = result * 59 + (int) ($expireTime ^ ($expireTime >>> 32));
            final Object $voiceSwitch = this.getVoiceSwitch();
            result = result * 59 + ($voiceSwitch == null ? 43 : $voiceSwitch.hashCode());
            final Object $aliAccessToken = this.getAliAccessToken();
            result = result * 59 + ($aliAccessToken == null ? 43 : $aliAccessToken.hashCode());
            return result;
        }

        public void setAliAccessToken(String aliAccessToken) {
            this.aliAccessToken = aliAccessToken;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setVoiceSwitch(String voiceSwitch) {
            this.voiceSwitch = voiceSwitch;
        }

        public String toString() {
            return "SpeechTokenWraper.DataBean(voiceSwitch=" + this.getVoiceSwitch() + ", expireTime=" + this.getExpireTime() + ", aliAccessToken=" + this.getAliAccessToken() + ")";
        }

        public String getVoiceSwitch() {
            return voiceSwitch;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getAliAccessToken() {
            return aliAccessToken;
        }
    }
}
