/*
 * Shows a contact list of CityBean rows in a RecyclerView, each row with a name, an avatar and a
 * role label. When a row's content view is tapped, the bean and ContactPersonActivity are handed
 * to Intents. Binding shows either a generated text avatar or a photo downloaded with OkGo, and
 * chooses the role wording table by whether the bean carries a company id. The two role mappers
 * share the management field as scratch space, and each avatar download is matched back to its
 * view through the view's tag.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.equipment.zyprotection.R;
import com.example.equipment.zyprotection.activity.ContactPersonActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.GetRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import encapsulation.Intents;

import java.util.List;

import model.CityBean;

import okhttp3.Call;
import okhttp3.Response;

import util.JudgmentType;

import views.CircleTextImage;

public class CityAdapter extends RecyclerView.Adapter <CityAdapter.ViewHolder> {

    protected Context mContext;
    protected List<CityBean> mDatas;
    protected LayoutInflater mInflater;
    /**
     * Scratch value overwritten by judgment and judgmentcompanyEmployee on every call; nothing
     * relies on it between binds.
     */
    private  String management="";
    public CityAdapter(Context context, List<CityBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<CityBean> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without notifying, so the caller must trigger a refresh afterwards.
     */
    public CityAdapter setDatas(List<CityBean> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CityBean cityBean = mDatas.get(position);
        holder.tvCity.setText(cityBean.getCity());

        String imageUrl = cityBean.getHeadImage();
        // With no avatar URL, the text avatar is drawn from the name. Otherwise the photo view is
        // shown and filled asynchronously.
        if(JudgmentType.JudeisEmpty(imageUrl)){
            holder.cti5.setVisibility(View.VISIBLE);
            holder. phone.setVisibility(View.GONE);
            holder.cti5.setText4CircleImage(cityBean.getCity());
        }else{
            holder.cti5.setVisibility(View.GONE);
            holder. phone.setVisibility(View.VISIBLE);
            getBitmap(cityBean.getHeadImage(),holder.phone);
        }


        // A non-null company id shows the company tag and reads the type code with the company
        // role table instead of the site role table.
        if(cityBean.getCompanyId()!=null ){
            holder.tvCitycompany.setVisibility(View.VISIBLE);
            holder.tvCitycompany.setText("维保公司");
            holder.tvCitycompany.setBackgroundResource(R.drawable.textview_address_book_border);
            holder.tvtype.setText(judgmentcompanyEmployee(cityBean.getType()));
        }else{
            holder.tvCitycompany.setVisibility(View.GONE);
            holder.tvtype.setText(judgment(cityBean.getType()));
        }



        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The bean goes into the Bundle as a Serializable under the key cityBean.
                bundle.putSerializable("cityBean",cityBean);
                Intents.getIntents().Intent(mContext, ContactPersonActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView  tvCity,tvtype,tvCitycompany;
        CircleImageView phone;
        CircleTextImage cti5;
        View content;
        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tvCity);
            phone = (CircleImageView) itemView.findViewById(R.id.photo);
            cti5 = (CircleTextImage) itemView.findViewById(R.id.ivAvatar);
            tvtype = (TextView) itemView.findViewById(R.id.tvtype);
            tvCitycompany = (TextView) itemView.findViewById(R.id.tvCitycompany);
            content = itemView.findViewById(R.id.content);
        }
    }
    /**
     * Maps type codes 1 to 4 to site role names; any other code gives an empty label.
     */
    private String judgment(String type) {
        management="";
        if(type.equals("1")){
            management="管理员";
        }else if(type.equals("2")){
            management="消防主管";
        }else if(type.equals("3")){
            management="值班员工";
        }else if(type.equals("4")){
            management="场所主管";
        }
        return  management;
    }

    /**
     * Company role table with codes 1 to 3; other codes give an empty label.
     */
    private String judgmentcompanyEmployee(String type) {
        management="";
        if(type.equals("1")){
            management="管理员";
        }else if(type.equals("2")){
            management="普通员工";
        }else if(type.equals("3")){
            management="经理";
        }
        return  management;
    }

    /**
     * 下载头像并获取
     */
    private void getBitmap(final String md, final CircleImageView phone) {
        // The URL is stored as the view's tag before the request starts. A response that arrives
        // after the recycled view was rebound to another URL is then dropped in onSuccess instead
        // of showing the wrong photo.
        phone.setTag(md);
        // Tagging the request with this adapter groups all avatar downloads under one OkGo tag.
        GetRequest request = OkGo.get(md).tag(this);
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                if(!md.equals(phone.getTag())){
                    return;
                }
                if(bitmap!=null){
                    Bitmap bitmap_photo=compressionBigBitmap(bitmap,false);
                    phone.setImageBitmap(bitmap_photo);
                }else{
                    // A null bitmap shows a short toast and leaves the view's current image in
                    // place.
                    Toast.makeText(mContext,"头像获取失败",Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onAfter(Bitmap t, Exception e) {
                super.onAfter(t, e);

            }
        });
    }
    /*
   头像压缩处理
    */
    private Bitmap compressionBigBitmap (Bitmap bitmap, boolean isFile ){
        // Only bitmaps wider than 250 px are shrunk, to a width of 180 px with the aspect ratio
        // kept. For example, a 500x400 image gets scale 0.36 and comes out 180x144.
        if (bitmap.getWidth()>250){
            float width = 180;
            float scale = width / bitmap.getWidth();
            Matrix matrix = new Matrix();
            // The 90-degree rotation applies only when isFile is true, and the one call here
            // passes false.
            if (isFile)
                matrix.setRotate(90);
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

}
