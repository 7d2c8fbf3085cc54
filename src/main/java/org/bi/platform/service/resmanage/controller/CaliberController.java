/*
 * Serves the caliber list page and three JSON endpoints that page, save and delete caliber records
 * through CaliberModule. The list and save endpoints overwrite the bean's adminId with the session
 * user's id before calling the module, and save also stamps the current time. Save decides between
 * adding, editing and rejecting by comparing the name the module looks up with the submitted name
 * and id.
 */
package org.bi.platform.service.resmanage.controller;

import com.alibaba.fastjson.JSONObject;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.bi.platform.service.resmanage.bean.CaliberBean;
import org.bi.platform.service.resmanage.module.CaliberModule;
import org.bi.util.StringTools;
import org.bi.webbace.bean.UserSessionBean;
import org.bi.webbace.util.SessionInfoUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/platform/resmanage/caliber")
public class CaliberController extends ModelAndView {
    
    @Autowired
    private CaliberModule caliberModule;
    
    @RequestMapping("/caliber-list/{funcId}")
    public ModelAndView fieldCaliber(){
        // Sets the view name on the controller object itself, which is the ModelAndView it
        // returns.
        super.setViewName("view/platform/resmanage/caliber/caliber-list");
        return this;
    }
    
    /**
     * page falls back to 1 and rows to 10 when the request omits them.
     */
    @RequestMapping("/query-caliber-date/{funcId}")
    @ResponseBody
    public List<CaliberBean> queryCaliberDataList(CaliberBean caliberBean,@RequestParam(required = false,defaultValue = "1") int page,
            @RequestParam(required = false,defaultValue = "10") int rows,HttpSession session){
        UserSessionBean userSessBean = SessionInfoUtil.getUserSessBean(session);
        // Any adminId bound from the request is replaced by the session user's id.
        String adminId = userSessBean.getUserID();
        caliberBean.setAdminId(adminId);
        return this.caliberModule.queryCaliberDataList(caliberBean,page,rows);
    }
    
    @RequestMapping("/add-edit-caliber-date/{funcId}")
    @ResponseBody
    public JSONObject addCaliberData(CaliberBean caliberBean,HttpSession session) throws SQLException{
        
        UserSessionBean userSessBean = SessionInfoUtil.getUserSessBean(session);
        Date date = new Date();
        // Formats to the second in the server's default time zone; the same string goes into
        // adminTime for both adds and edits.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(date);
        String caliberId = caliberBean.getCaliberId();
        String createId = userSessBean.getUserID();
        caliberBean.setAdminTime(time);
        caliberBean.setAdminId(createId);
        JSONObject r = new JSONObject();
        
        //判断该口径名字是否存在
        String caliberName = caliberModule.queryCaliberName(caliberBean);
        String caliberEditName = caliberBean.getCaliberName();
        
        
        // A found name is accepted only if it equals the submitted name and belongs to the same
        // id. For example, name "A" with id "5" edits record 5 when "A" is stored under "5", but
        // if it is stored under "7" the response is nameExist "1", result "0".
        if(!StringTools.isEmpty(caliberName)){
            if(caliberName.equals(caliberEditName)){
                String caliberQueryId = caliberModule.queryCaliberId(caliberBean);
                // A new record has no caliberId, so equals returns false here and a new record
                // that reuses an existing name is rejected.
                if(caliberQueryId.equals(caliberId)){
                    caliberModule.editCaliberData(caliberBean);
                    r.put("nameExist", "1");
                    r.put("result", "1");
                }else{
                    r.put("nameExist", "1");
                    r.put("result", "0");
                }
            }else{
                r.put("nameExist", "1");
                r.put("result", "0");
            }
        }else{
            // No matching name was found: a non-empty caliberId means an edit, otherwise an
            // insert, and both report result "1".
            r.put("nameExist", "0");
            if(StringTools.isNotEmpty(caliberId)){
                caliberModule.editCaliberData(caliberBean);
                r.put("result", "1");
            }else{
                caliberModule.addCaliberData(caliberBean);
                r.put("result", "1");
            }
        }
        return r;
    }


    @RequestMapping("/del-caliber-date/{funcId}")
    @ResponseBody
    public JSONObject delCaliberData(CaliberBean caliberBean) throws SQLException{
        JSONObject m = new JSONObject();
        // result "1" is returned whenever the module call finishes, and an SQLException from it
        // propagates to the caller.
        caliberModule.delCaliberData(caliberBean);
        m.put("result", "1");
        return m;
    }
}
