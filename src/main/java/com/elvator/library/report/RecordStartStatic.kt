/*
 * Event names for the zuji start flow, declared as top-level constants beside an empty class.
 */
package com.elvator.library.report

class RecordStartStatic

const val ZUJI_TRY_START_EVENT = "user_action.zuji_try_start_event"

const val ZUJI_NOT_START_IN_HOMETOWN = "user_action.zuji_not_start_in_hometown_event"

const val ZUJI_TURN_OFF_BY_USER = "user_action.zuji_turn_off_by_user_event"

const val ZUJI_START_SUCCESS="user_action.zuji_start_success_event"
