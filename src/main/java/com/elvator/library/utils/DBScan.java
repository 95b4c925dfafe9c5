/*
 * Groups Record points into density clusters. process walks the list, and a record with at least
 * minPts records within radius starts a new cluster id, counting from 1. The cluster then grows
 * through the neighborhoods of its dense neighbors, while a record with too few neighbors is
 * marked noise. Results live on the records themselves (visited, cid, noised), with cid 0 meaning
 * no cluster, so records must arrive unvisited with cid 0.
 */
package com.elvator.library.utils;

import com.elvator.library.db.location.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚类算法实现文件
 *
 */
public class DBScan {


    private double radius; //邻域半径
    private int minPts; //半径内最小点个数

    private long interval;



    /**
     * 算法初始化
     *
     * @param radius 邻域半径
     * @param minPts 半径内最小点个数
     */
    public DBScan(double radius, int minPts) {
        this.radius = radius;
        this.minPts = minPts;
        interval = 12 * 60 * 60 * 1000;
    }

    public void process(List<Record> recordList) {
        int clusterSize = 1;
        int size = recordList.size();
        for (int i = 0; i < size; i++) {
            Record tmpRecord = recordList.get(i);
            if (!tmpRecord.isVisited()) {
                tmpRecord.setVisited(true);
                ArrayList<Record> adjacentPointList = getAdjacentPoints(tmpRecord,recordList);
                if (adjacentPointList == null || adjacentPointList.size() >= minPts) {
                    tmpRecord.setCid(clusterSize);
                    // adjacentPointList grows while this loop runs and size() is re-read on each
                    // pass, so appended neighbors are expanded too. Duplicates add nothing because
                    // they are already visited and have a cid.
                    for (int j = 0; j < adjacentPointList.size(); j++) {
                        Record adjacentpoint = adjacentPointList.get(j);
                        if (!adjacentpoint.isVisited()) {
                            adjacentpoint.setVisited(true);
                            ArrayList<Record> adjacentPointList2 = getAdjacentPoints(adjacentpoint, recordList);
                            if (adjacentPointList2 !=null  && adjacentPointList2.size() >= minPts) {
                                adjacentPointList.addAll(adjacentPointList2);
                            }
                        }
                        // Only unassigned points take this cluster id. A point first marked noise
                        // becomes a border member here and loses its noise flag.
                        if (adjacentpoint.getCid() == 0) {
                            adjacentpoint.setCid(clusterSize);
                            if (adjacentpoint.isNoised()) {
                                adjacentpoint.setNoised(false);
                            }
                        }
                    }
                    clusterSize++;
                } else {
                    tmpRecord.setNoised(true);
                }
            }
        }
    }

    /**
     * 获取tmpRecord的adjacentpoint邻域半径的数组
     *
     * @param tmpRecord
     * @param recordList
     * @return 聚类中心点的聚类数组
     */
    private ArrayList<Record> getAdjacentPoints(Record tmpRecord, List<Record> recordList) {
        // Scans the whole list for each call, including points exactly at radius, so process does
        // work quadratic in the list size.
        ArrayList<Record> adjacentPointList = new ArrayList<Record>();
        for (Record r : recordList){
            double distance = tmpRecord.distanceTo(r);
            if (distance <= radius){
                adjacentPointList.add(r);
            }
        }
        return adjacentPointList;
    }

}
