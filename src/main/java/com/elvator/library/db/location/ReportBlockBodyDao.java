/*
 * Contract for queued report blocks, each holding an id and a content string: callers insert
 * blocks singly or in batches, read the oldest ones in id order up to a limit, and delete them by
 * id.
 */
package com.elvator.library.db.location;

import com.elvator.library.report.bean.ReportBlockBody;

import java.util.List;

public interface ReportBlockBodyDao
{
    /**
     * 插入
     *
     * @param reportBlockBody
     */
    void insert(ReportBlockBody reportBlockBody);

    void insert(ReportBlockBody... reportBlockBodies);

    void insert(List<ReportBlockBody> reportBlockBodies);

    /**
     * 删除
     *
     * @param reportBlockBody
     */
    void delete(ReportBlockBody... reportBlockBody);

    void delete(List<ReportBlockBody> reportBlockBody);

    /**
     * 查询需要上传的数据
     * @return
     */
    List<ReportBlockBody> queryAsc(int limit);
}
