/*
 * Outer class whose only member is the nested greeting holder PaiHiData, a bean with one text
 * field.
 */
package com.sylaza.forum.entity.pai;

public class PaiHiEntity {

    /**
     * One greeting that can be sent.
     */
    public static class PaiHiData {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
