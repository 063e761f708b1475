/*
 * Wraps a single list of AdminRewardRecordSorted entries with a getter, a setter and a toString.
 * That type is resolved from this same package, since it is not imported.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class AdminRewardRecordTotal {


    /**
     * The list is null until it is set. The setter keeps the caller's list reference, so later
     * changes to that list show through here.
     */
    List<AdminRewardRecordSorted> adminRewardRecordSorted;

    @Override
    public String toString() {
        return "AdminRewardRecordTotal{" +
                "adminRewardRecordSorted=" + adminRewardRecordSorted +
                '}';
    }

    public List<AdminRewardRecordSorted> getAdminRewardRecordSorted() {
        return adminRewardRecordSorted;
    }

    public void setAdminRewardRecordSorted(List<AdminRewardRecordSorted> adminRewardRecordSorted) {
        this.adminRewardRecordSorted = adminRewardRecordSorted;
    }
}
