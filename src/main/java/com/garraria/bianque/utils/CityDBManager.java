/*
 * Loads the region lines from the assets file into memory, then answers name and code lookups by
 * scanning that list. openDatabase must run before any query; until then every lookup finds
 * nothing. names filters by level and parent code and returns names in file order, while code
 * returns the first matching code.
 */
package com.garraria.bianque.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据: the region table in assets/city.txt, one "level,code,name,parent code" line per region
 * (level 1 province, 2 city, 3 area). The codes are the ones sent as provinceId/cityId/areaId.
 * Lookups that find nothing give an empty list or a null code.
 */
public class CityDBManager {
    private static final String FILE = "city.txt";
    private Context context;
    private List<String[]> regions = new ArrayList<>();

    public CityDBManager(Context context) {
        this.context = context;
    }

    public void openDatabase() throws IOException {
        // Clearing first makes a second call reload the rows instead of appending duplicates.
        regions.clear();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(FILE), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines starting with # and blank lines are skipped; each kept line is trimmed and
            // split on commas into the fields indexed 0 to 3 below.
            if (!line.startsWith("#") && line.trim().length() > 0) {
                regions.add(line.trim().split(","));
            }
        }
        reader.close();
    }

    public List<String> queryProvince() {
        // Provinces are the level 1 rows whose parent code is "0".
        return names("1", "0");
    }

    public List<String> queryCities(String provinceCode) {
        return names("2", provinceCode);
    }

    public List<String> queryAreas(String cityCode) {
        return names("3", cityCode);
    }

    public String queryIProvinceCode(String name) {
        return code("1", name, null);
    }

    /**
     * No parent filter here, so if two cities share a name the one listed first in the file wins.
     */
    public String queryICityCode(String name) {
        return code("2", name, null);
    }

    public String queryIAreaCode(String name, String cityCode) {
        return code("3", name, cityCode);
    }

    private List<String> names(String level, String parent) {
        List<String> list = new ArrayList<>();
        for (String[] r : regions) {
            if (r[0].equals(level) && r[3].equals(parent)) {
                list.add(r[2]);
            }
        }
        return list;
    }

    /** parent null matches any parent. */
    private String code(String level, String name, String parent) {
        for (String[] r : regions) {
            // Example: a row "3,X,Y,C" matches both code("3", "Y", "C") and code("3", "Y", null),
            // and X is returned.
            if (r[0].equals(level) && r[2].equals(name) && (parent == null || r[3].equals(parent))) {
                return r[1];
            }
        }
        return null;
    }
}
