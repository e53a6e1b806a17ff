/*
 * Shows a full-screen popup with three linked pickers for province, city and area, filled from
 * CityDBManager. Choosing a province reloads cities and areas, and choosing a city reloads areas.
 * The current names and database codes are tracked in fields. The OK button reports them through
 * SelectAddressPopLister and then dismisses; the cancel button only dismisses. The setList methods
 * use the pickers and db, so they work only after init has run, which the constructor does.
 */
package com.garraria.bianque.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garraria.bianque.R;
import com.garraria.bianque.utils.CityDBManager;

import java.util.ArrayList;
import java.util.List;

public class SelectAddresPopWindow extends PopupWindow {
	
	private View conentView;
	private Activity context;
	private CityDBManager db;
	private TextView clear,ok;
	private ImageView cancle;
	private DiquPickerView type,type1,type2;
	private SelectAddressPopLister lister;
	private List<String> list=new ArrayList<String>();
	private List<String> list1=new ArrayList<String>();
	private List<String> list2=new ArrayList<String>();
	private String province,city,area,provinceId,cityId,areaId;
	private int x=5,y=3;
	
	public SelectAddresPopWindow(final Activity context,SelectAddressPopLister l) {
		System.gc();
		this.context = context;
		this.lister=l;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	conentView = inflater.inflate(R.layout.pop_select_address, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // mutate() gives this background its own state, so setting alpha 100 of 255 does not dim
        // other users of the same drawable.
        conentView.getBackground().mutate().setAlpha(100);
        // A transparent background drawable lets the popup's outside-touch and back-key dismissal
        // work on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimBottom);
        this.update();
        init();
    }

    public void setXY(int x,int y){
    	this.x=x;
    	this.y=y;
    }
    
    /**
     * The list is copied before the size check, so a null argument throws at addAll. An empty list
     * leaves the picker's previous data and province unchanged.
     */
    public void setList(List<String> list){
    	this.list=new ArrayList<String>();
    	this.list.addAll(list);
    	if(list!=null&&list.size()>0){
        	type.setData(this.list);
        	province=type.getSelect();
    	}
    }
    
    /**
     * A non-empty list also updates city and cityId from the picker's selection. An empty list
     * clears the picker but keeps the old city and cityId.
     */
    public void setList1(List<String> list){
    	list1=new ArrayList<String>();
    	list1.addAll(list);
    	if(list!=null&&list.size()>0){
        	type1.setData(list1);
        	city=type1.getSelect();
        	cityId=db.queryICityCode(city);
    	}else{
    		list1=new ArrayList<String>();
    		type1.setData(list1);
    	}
    }
    
    public void setList2(List<String> list){
    	list2=new ArrayList<String>();
    	list2.addAll(list);
    	if(list!=null&&list.size()>0){
        	type2.setData(list2);
        	area=type2.getSelect();
        	// The area code lookup uses cityId, so cityId must already match the chosen city, as
        	// setList1 or the city branch of MySelect ensures.
        	areaId=db.queryIAreaCode(area, cityId);
    	}else{
    		list2=new ArrayList<String>();
    		type2.setData(list2);
    	}
    }
    
    public void init(){
         ok=(TextView)conentView.findViewById(R.id.ok);
         clear=(TextView)conentView.findViewById(R.id.clear);
         cancle=(ImageView)conentView.findViewById(R.id.cancle);
        type= (DiquPickerView) conentView.findViewById(R.id.type1);
        type1= (DiquPickerView) conentView.findViewById(R.id.type2);
        type2= (DiquPickerView)conentView.findViewById(R.id.type3);
        // Selection codes do not follow picker order: the province picker reports 1, the city
        // picker 0 and the area picker 2. These codes match the branches in MySelect.onSelect.
        type.setOnSelectListener(new MySelect(1));
        type1.setOnSelectListener(new MySelect(0));
        type2.setOnSelectListener(new MySelect(2));
        ok.setOnClickListener(new Myclick(1));
        cancle.setOnClickListener(new Myclick(2));
        // Loads each level in turn: provinces, then the cities of the selected province, then the
        // areas of the selected city. Each level is loaded only when the level above is non-empty.
        try {
			db=new CityDBManager(context);
			db.openDatabase();
			List<String> list=db.queryProvince();
			this.setList(list);
			if(list!=null&&list.size()>0){
				List<String> list1=db.queryCities(db.queryIProvinceCode(type.getSelect()));
				this.setList1(list1);
				if(list1!=null&&list1.size()>0){
					List<String> areas=db.queryAreas(db.queryICityCode(type1.getSelect()));
					this.setList2(areas);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // These lookups re-read every name and code from the pickers. They run outside the try, so
        // their exceptions are not caught.
        province=type.getSelect();
        city=type1.getSelect();
        area=type2.getSelect();
        provinceId=db.queryIProvinceCode(province);
        cityId=db.queryICityCode(city);
        areaId=db.queryIAreaCode(area, cityId);
    }
    
    /**
     * false hides the clear button with GONE, so it takes no layout space; true shows it.
     */
    public void setSelct(boolean b){
    	if(!b){
    		clear.setVisibility(View.GONE);
    	}else{
    		clear.setVisibility(View.VISIBLE);
    	}
    }
    public class Myclick implements View.OnClickListener{
        int type;
        public Myclick(int t) {
			type=t;
		}

        @Override
        public void onClick(View v) {
            // Only OK (type 1) reports the selection; every click closes the popup.
            if(type==1){
               lister.selectAddress(type, province, city, area, provinceId, cityId, areaId);
            }
          close();
        }
    }
    
    public void close(){
    	  this.dismiss();
    }

    
    
    
    class MySelect implements DiquPickerView.onSelectListener{
        private int type;
        public MySelect(int t) {
            type=t;
        }

        @Override
        public void onSelect(String text) {
            // If the province has no cities, setList1 clears the city picker, but city, area and
            // their codes keep their previous values.
            if(type==1){
            	province=text;
            	provinceId=db.queryIProvinceCode(province);
                List<String> cities=db.queryCities(db.queryIProvinceCode(text));
                setList1(cities);
                if(cities!=null&&cities.size()>0){
                	city=type1.getSelect();
                	cityId=db.queryICityCode(city);
                	List<String> areas=db.queryAreas(db.queryICityCode(type1.getSelect()));
                	setList2(areas);
                	area=type2.getSelect();
                	areaId=db.queryIAreaCode(area, cityId);
                }
            }if(type==0){
            	city=text;
            	cityId=db.queryICityCode(city);
            	// For the city "无", areas are not reloaded, area is set to "无", and areaId keeps
            	// its previous value.
            	if(!(city.equals("无"))){
            		setList2(db.queryAreas(db.queryICityCode(text)));
            		area=type2.getSelect();
            	}else{
            		area="无";
            	}
            }if(type==2){
            	area=text;
            	areaId=db.queryIAreaCode(area, cityId);
            }
        }
    }
    
    /**
     * type is the Myclick code, which is 1 for every call made in this class.
     */
    public interface SelectAddressPopLister{
        public void selectAddress(int type,String province,String city,String area,String provinceId,String cityId,String areaId);
    }
    

}
