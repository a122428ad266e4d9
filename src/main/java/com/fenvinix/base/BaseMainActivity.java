/*
 * Abstract base for main activities that inherits everything from BaseDIActivity and adds no
 * members.
 */
package com.fenvinix.base;

import com.fenvinix.base.activitiy.BaseDIActivity;

public abstract class BaseMainActivity extends BaseDIActivity {

}
