/*
 * Plain holders for illness classes. Each class has a title and a list of illness names, and the
 * objects are built in code.
 */
package com.garraria.bianque.adapter;

import java.util.List;

/**
 * Illness classes with their illness names, shown by ProductAdapter.
 */
public class Product {

    public static class Classify {
        public String title;
        /**
         * ProductAdapter loops over this list, so it must not be null.
         */
        public List<Des> items;

        public Classify(String title, List<Des> items) {
            this.title = title;
            this.items = items;
        }

        public static class Des {
            public String name;

            public Des(String name) {
                this.name = name;
            }
        }
    }
}
