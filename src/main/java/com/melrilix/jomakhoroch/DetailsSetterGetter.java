/*
 * Holds one history row as strings for the details list, created by Details from each row of the
 * getDetails cursor and read back through the get_ methods.
 */
package com.melrilix.jomakhoroch;

public class DetailsSetterGetter {
    private String id,date,type,category,amount;
    /**
     * Leaves every field null until the setters are called.
     */
    public DetailsSetterGetter(){}
    /**
     * Argument order is id, date, type, category, amount, which differs from the history table's
     * column order.
     */
    public DetailsSetterGetter(String id,String date,String type,String category,String amount){
        super();
        this.id=id;
        this.date=date;
        this.type=type;
        this.category=category;
        this.amount=amount;
    }
    public String get_id(){
        return this.id;
    }
    public String get_date(){
        return this.date;
    }
    public String get_type(){
        return this.type;
    }
    public String get_category(){
        return this.category;
    }
    public String get_amount(){
        return this.amount;
    }
    public void set_id(String id){
        this.id=id;
    }
    public void set_date(String date){
        this.date=date;
    }
    public void set_type(String type){
        this.type=type;
    }
    public void set_category(String category){
        this.category=category;
    }
    public void set_amount(String amount){
        this.amount=amount;
    }

}
