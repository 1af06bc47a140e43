/*
 * Carries no data; only its type signals the event.
 */
package com.draveto.jiakao.vip.datemodel;

public class PaySuccessEvent {
}
