package com.elvator.library.db.location;

import com.elvator.library.report.bean.ReportBlockMapsInfo;

import java.util.List;

/**
 * Offers the same insert, delete and limited query operations as ReportBlockBodyDao, for
 * ReportBlockMapsInfo rows.
 */
public interface ReportBlockMapsInfoDao
{

    /**
     * 插入
     * @param infos
     */
    void insert(List<ReportBlockMapsInfo> infos);

    /**
     * 插入
     * @param infos
     */
    void insert(ReportBlockMapsInfo... infos);

    /**
     * 删除
     * @param infos
     */
    void delete(ReportBlockMapsInfo... infos);

    /**
     * 删除
     * @param infos
     */
    void delete(List<ReportBlockMapsInfo> infos);

    /**
     * 查询
     */
    List<ReportBlockMapsInfo> query(int limit);

}
