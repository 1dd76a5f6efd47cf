/*
 * Models the speech-token response: the base status fields plus a nested data object with the
 * voice switch, expiry time and access token.
 */
package com.brisalor.user.util.speech;

import com.brisalor.user.activity.intercity.bean.BaseStatus;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SpeechTokenWraper extends BaseStatus {

    public DataBean data;

    @Data
    public class DataBean {

        public String voiceSwitch;
        /**
         * SpeechUtils reads this as seconds and multiplies it by 1000 to build the token's expiry
         * Date.
         */
        public long expireTime;
        public String aliAccessToken;
    }
}
