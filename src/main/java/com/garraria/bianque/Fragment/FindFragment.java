/*
 * Builds the discovery screen: a row of six category tabs, a search entry, a message entry and a
 * list fed by ShoucangAdapter. It extends the support Fragment directly, so none of BaseFragment's
 * setup applies. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView, so
 * bound fields are usable only between those calls. A tab click resets all tabs through setView
 * and then highlights the chosen one; tab clicks change only styling here and do not reload the
 * list.
 */
package com.garraria.bianque.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garraria.bianque.R;
import com.garraria.bianque.activity.SearchActivity;
import com.garraria.bianque.activity.XiaoxiActivity;
import com.garraria.bianque.adapter.ShoucangAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment {

    @BindView(R.id.layout_tuijian)
    RelativeLayout layoutTuijian;
    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;
    @BindView(R.id.tiao_tuijian)
    FrameLayout tiaoTuijian;
    @BindView(R.id.layout_changjian)
    RelativeLayout layoutChangjian;
    @BindView(R.id.tv_changjian)
    TextView tvChangjian;
    @BindView(R.id.tiao_changjian)
    FrameLayout tiaoChangjian;
    @BindView(R.id.layout_yangsheng)
    RelativeLayout layoutYangsheng;
    @BindView(R.id.tv_yangsheng)
    TextView tvYangsheng;
    @BindView(R.id.tiao_yangsheng)
    FrameLayout tiaoYangsheng;
    @BindView(R.id.layout_muying)
    RelativeLayout layoutMuying;
    @BindView(R.id.tv_muying)
    TextView tvMuying;
    @BindView(R.id.tiao_muying)
    FrameLayout tiaoMuying;
    @BindView(R.id.layout_nvxing)
    RelativeLayout layoutNvxing;
    @BindView(R.id.tv_nvxing)
    TextView tvNvxing;
    @BindView(R.id.tiao_nvxing)
    FrameLayout tiaoNvxing;
    @BindView(R.id.layout_nanxing)
    RelativeLayout layoutNanxing;
    @BindView(R.id.tv_nanxing)
    TextView tvNanxing;
    @BindView(R.id.tiao_nanxing)
    FrameLayout tiaoNanxing;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    Unbinder unbinder;
    @BindView(R.id.layout_sousuo)
    RelativeLayout layoutSousuo;
    @BindView(R.id.layout_xiaoxi)
    RelativeLayout layoutXiaoxi;

    private List<Integer> list=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View thisView = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, thisView);
        // A rebuilt view starts from an empty list, so the rows are not added twice.
        list.clear();
        // The adapter receives these four values in exactly this order.
        list.add(1);
        list.add(3);
        list.add(0);
        list.add(2);
        rvData.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // A new adapter is made for each created view, holding the same list instance.
        rvData.setAdapter(new ShoucangAdapter(getContext(),list));
        return thisView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields and click bindings, so nothing here may touch the
        // views until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.layout_changjian,R.id.layout_tuijian,R.id.layout_yangsheng,R.id.layout_muying,
            R.id.layout_nvxing,R.id.layout_nanxing,R.id.layout_sousuo,R.id.layout_xiaoxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_tuijian:
                // setView runs first so exactly one tab ends up highlighted: #333333 marks the
                // selected label, #666666 the others.
                setView();
                tvTuijian.setTextColor(Color.parseColor("#333333"));
                tiaoTuijian.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_changjian:
                setView();
                tvChangjian.setTextColor(Color.parseColor("#333333"));
                tiaoChangjian.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_yangsheng:
                setView();
                tvYangsheng.setTextColor(Color.parseColor("#333333"));
                tiaoYangsheng.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_muying:
                setView();
                tvMuying.setTextColor(Color.parseColor("#333333"));
                tiaoMuying.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_nvxing:
                setView();
                tvNvxing.setTextColor(Color.parseColor("#333333"));
                tiaoNvxing.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_nanxing:
                setView();
                tvNanxing.setTextColor(Color.parseColor("#333333"));
                tiaoNanxing.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_sousuo:
                // The search screen receives type "2" as a string extra.
                startActivity(new Intent(getContext(),SearchActivity.class).putExtra("type", "2"));
                break;
            case R.id.layout_xiaoxi:
                startActivity(new Intent(getContext(),XiaoxiActivity.class));
                break;
        }
    }
    /**
     * Resets every tab to the unselected look; INVISIBLE rather than GONE keeps each indicator's
     * space, so the tab row does not shift when the selection moves.
     */
    public void setView() {
        tvTuijian.setTextColor(Color.parseColor("#666666"));
        tvChangjian.setTextColor(Color.parseColor("#666666"));
        tvYangsheng.setTextColor(Color.parseColor("#666666"));
        tvMuying.setTextColor(Color.parseColor("#666666"));
        tvNvxing.setTextColor(Color.parseColor("#666666"));
        tvNanxing.setTextColor(Color.parseColor("#666666"));
        tiaoTuijian.setVisibility(View.INVISIBLE);
        tiaoChangjian.setVisibility(View.INVISIBLE);
        tiaoMuying.setVisibility(View.INVISIBLE);
        tiaoYangsheng.setVisibility(View.INVISIBLE);
        tiaoNvxing.setVisibility(View.INVISIBLE);
        tiaoNanxing.setVisibility(View.INVISIBLE);
    }
}
