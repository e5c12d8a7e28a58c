// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the relation to one user
// (0 none, 1 in my list, 2 I am in theirs, 3 both ways).
package com.tencent.imsdk.v2;

/**
 * Has no getUserID, unlike the SDK's result.
 */
public class V2TIMFriendCheckResult {
    private final int resultType;

    V2TIMFriendCheckResult(int resultType) {
        this.resultType = resultType;
    }

    public int getResultType() {
        return resultType;
    }
}
