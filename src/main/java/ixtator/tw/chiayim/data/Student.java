/*
 * Holds a name, age, integer TYPE and LINK, all set by the constructor; there are no setters, but
 * the public fields stay writable.
 */
package ixtator.tw.chiayim.data;

import io.xjh.marquee.annotation.MsgField;

/**
 * 建立資料實體
 */
public class Student {

    @MsgField("Student")
    public String name;
    public int age;
    public int TYPE;
    public String LINK;

    public Student(String name, int age, int TYPE, String LINK) {
        this.name = name;
        this.age = age;
        this.TYPE = TYPE;
        this.LINK = LINK;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public int getTYPE() {
        return TYPE;
    }

    public String getLINK() {
        return LINK;
    }

    @Override
    public String toString() {
        // Prints only name and age, tab-separated, e.g. name<TAB>x<TAB>age<TAB>7; TYPE and LINK
        // are left out.
        return "name\t" + name + "\tage\t" + age;
    }
}
