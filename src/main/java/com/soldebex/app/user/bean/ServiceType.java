/*
 * Holds a state, a display name and drawable resource ids for a chosen and an unchosen icon.
 */
package com.soldebex.app.user.bean;

import androidx.annotation.DrawableRes;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class ServiceType {
    Type state;
    @DrawableRes
    int icon_choice, icon_un_choice;
    String showName;

    /**
     * Takes the unchosen icon before the chosen one, the reverse of the field order.
     */
    public ServiceType(Type state, int icon_un_choice, int icon_choice, String showName) {
        this.state = state;
        this.icon_un_choice = icon_un_choice;
        this.icon_choice = icon_choice;
        this.showName = showName;
    }

    public enum Type {
        UN_ABLE, UN_CHOICE, CHOICE;
    }
}
