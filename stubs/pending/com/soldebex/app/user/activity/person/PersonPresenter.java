// Build-order placeholder for part 7's PersonPresenter (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); part 6's PayActivity and part 5's IntercityPayActivity read the balance through it.
// Until it is built no answer comes.
package com.soldebex.app.user.activity.person;

import androidx.activity.ComponentActivity;

import com.soldebex.app.user.activity.person.bean.RequestUserInfoBean;

public class PersonPresenter {

    public PersonPresenter(ComponentActivity activity, InfoCallback infoCallback) {
    }

    public void getUserInfo() {
    }

    public interface InfoCallback {
        void getUserInfo(RequestUserInfoBean.DataBean data);
    }
}
