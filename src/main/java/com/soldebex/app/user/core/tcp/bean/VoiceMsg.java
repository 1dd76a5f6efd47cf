/*
 * A message that carries one voice text string; its Lombok equals and hashCode include BaseMsg's
 * fields.
 */
package com.soldebex.app.user.core.tcp.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VoiceMsg extends BaseMsg {
    String voiceMessage;

}
