/*
 * Holds four header strings, Head1 to Head3 and SubHead, fixed by the constructor in that order
 * and exposed only through getters, so an instance never changes once built.
 */
package com.AltaLor.android.SAAA_APP.MainActivity.ModuleApproveQWS.FileArray;

public class ArrayHeadQWS1 {
    private String Head1, Head2, Head3, SubHead;

    public ArrayHeadQWS1(String head1, String head2, String head3, String subHead) {
        Head1 = head1;
        Head2 = head2;
        Head3 = head3;
        SubHead = subHead;
    }

    public String getHead1() {
        return Head1;
    }

    public String getHead2() {
        return Head2;
    }

    public String getHead3() {
        return Head3;
    }

    public String getSubHead() {
        return SubHead;
    }
}
