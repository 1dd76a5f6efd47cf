/*
 * Describes a form-encoded HTTP request for a voice recognition token, with getApi giving its
 * path. The class has no fields, so equals treats any two instances as equal and hashCode always
 * returns 1, which keeps the two consistent.
 */
package com.soldebex.app.user.util.speech;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class RequestVoiceRecognitionTokenBean implements IRequestType, IRequestApi {

    /**
     * equals calls canEqual on the other object, so a subclass can refuse equality with this
     * class.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RequestVoiceRecognitionTokenBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RequestVoiceRecognitionTokenBean)) return false;
        final RequestVoiceRecognitionTokenBean other = (RequestVoiceRecognitionTokenBean) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "/rest/api/user/voiceRecognition/getVoiceRecognitionToken";
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "RequestVoiceRecognitionTokenBean()";
    }


    /**
     * Nested type with no fields that follows the same rule: every DataBean equals every other and
     * hashes to 1.
     */
    public static class DataBean {

        protected boolean canEqual(Object other) {
            return other instanceof DataBean;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof DataBean)) return false;
            final DataBean other = (DataBean) o;
            if (!other.canEqual((Object) this)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1;
        }

        @Override
        public String toString() {
            return "RequestVoiceRecognitionTokenBean.DataBean()";
        }
    }
}
