/*
 * Models adding a document: the request carries string-keyed data, each key mapping to a list of
 * rows that are string-to-string maps, and the response returns one string Result. The request
 * defines value equality on that data and a clone that copies it two levels deep, so a copy's rows
 * can be changed without touching the source.
 */
package com.selrador.mobile.oadesign.module.internet.document;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OADocumentAdd {

    public OADocumentAdd() {
    }

    //Response对象
    public static class Response extends BaseBeanResponse {
        public String Result;//Result字段的结果
    }

    public static class Request implements Cloneable {

        public Request() {
        }

        public Request(HashMap<String, List<HashMap<String, String>>> hashMap) {
            dataSource = hashMap;
        }

        public HashMap<String, List<HashMap<String, String>>> dataSource;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Request request = (Request) o;

            // Two requests are equal when both maps are null or the maps are equal; list equality
            // is ordered, so the same rows in another order are not equal.
            return dataSource != null ? dataSource.equals(request.dataSource) : request.dataSource == null;

        }

        @Override
        public int hashCode() {
            // Matches equals: a null map hashes to 0.
            return dataSource != null ? dataSource.hashCode() : 0;
        }

        @Override
        public Request clone() throws CloneNotSupportedException {
            // Builds a fresh request instead of calling super.clone, so no
            // CloneNotSupportedException is thrown from here.
            Request student = new Request();
            if (this.dataSource != null) {
                student.dataSource = new HashMap<String, List<HashMap<String, String>>>();
                for (String keyStr : this.dataSource.keySet()) {
                    List<HashMap<String, String>> tempMapList = this.dataSource.get(keyStr);
                    List<HashMap<String, String>> newMapList = new ArrayList<HashMap<String, String>>();
                    // A key whose list is null is not put into the copy at all.
                    if (tempMapList != null) {
                        for (int i = 0; i < tempMapList.size(); i++) {
                            HashMap<String, String> itemMap = tempMapList.get(i);
                            // HashMap.clone copies only the entries, but keys and values are
                            // immutable Strings, so each copied row is independent; a null row
                            // element throws NullPointerException here.
                            HashMap<String, String> newMap = (HashMap) itemMap.clone();
                            newMapList.add(newMap);
                        }
                        student.dataSource.put(keyStr, newMapList);
                    }
                }
            }
            return student;
        }
    }
}
