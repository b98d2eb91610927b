/*
 * Runnable posted by the GetDataSurvey delay; it calls adapter.GetDataSurvey with the view and
 * menu item captured by that delay object.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.FragmentMain.FileSetAdapter;

class MyAdapterItemMenuGetDataSurveyPost implements Runnable {

        final MyAdapterItemMenuGetDataSurveyDelay Delay;

        MyAdapterItemMenuGetDataSurveyPost(MyAdapterItemMenuGetDataSurveyDelay Delay) {
            this.Delay = Delay;
        }

        @Override
        public void run() {
            // เรียกใช้งาน Post
            Delay.adapter.GetDataSurvey(Delay.view, Delay.item);
        }
    }
