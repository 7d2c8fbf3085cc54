/*
 * Serves two classification views and JSON endpoints to list, save, reorder and delete
 * classification records through ClassifyModule. The list, save and delete endpoints copy the
 * session user's company id into the bean before delegating, and save and delete also copy the
 * user id. The three writing endpoints are @Transactional with rollback on any Exception, so a
 * checked SQLException also rolls back.
 */
package org.bi.platform.service.resmanage.controller;

import com.alibaba.fastjson.JSONObject;

import java.sql.SQLException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.bi.platform.service.resmanage.bean.ClassifyBean;
import org.bi.platform.service.resmanage.module.ClassifyModule;
import org.bi.util.StringTools;
import org.bi.webbace.bean.UserSessionBean;
import org.bi.webbace.util.SessionInfoUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/platform/resmanage/classify")
public class ClassifyController extends ModelAndView {
	@Autowired
	private ClassifyModule module;


	/**
	 * 功能说明：跳转到分类管理页面
	 * @return
	 */
	@RequestMapping("/classify/{funcId}")
	public ModelAndView toClassifyListPage() {
		// Returns a fresh ModelAndView, whereas toClassifyOrderPage sets the view on the
		// controller object itself.
		ModelAndView mv = new ModelAndView();
		mv.setViewName("view/platform/resmanage/classify/classify-list");
		return mv;
	}
	/**
	 * 功能说明：跳转排序页面
	 * @return
	 */
	@RequestMapping("/classify-order/{funcId}")
	public ModelAndView toClassifyOrderPage(){
		super.setViewName("view/platform/resmanage/classify/classify-order");
		return this;
	}
	
	/**
	 * 功能说明：查询分类信息列表
	 * @param ClassifyBean,page,rows,request,session
	 */
	@RequestMapping("/classify-list/{funcId}")
	@ResponseBody
	public List<ClassifyBean> queryClassifyList(ClassifyBean classifyBean,HttpServletRequest request, HttpSession session,
	        @RequestParam(required=false, defaultValue="1") int page,@RequestParam(required=false, defaultValue="10") int rows) throws Exception{
		UserSessionBean userSessBean = SessionInfoUtil.getUserSessBean(session);
	    String companyId = userSessBean.getCompanyId();//登陆人企业id
	    classifyBean.setCompanyId(companyId);// 传入参数
	    List<ClassifyBean> list = null;
		String pageFlag = request.getParameter("pageFlag");
		// pageFlag "0" fetches every matching record unpaged, with no wildcard wrapping. Any other
		// value, or none, takes the paged branch.
		if (StringTools.isNotEmpty(pageFlag) && "0".equals(pageFlag)) {
			list = this.module.queryAllClassifyList(classifyBean);
		} else {
	        if (StringTools.isNotEmpty(classifyBean.getClassifyName())) {
	            // The bean itself is changed, so the module receives the wrapped pattern: "sales"
	            // becomes "%sales%", and % is the SQL LIKE wildcard.
	            classifyBean.setClassifyName("%" + classifyBean.getClassifyName() + "%");
	        }
	        if (StringTools.isNotEmpty(classifyBean.getClassifyDesc())) {
	            classifyBean.setClassifyDesc("%" + classifyBean.getClassifyDesc() + "%");
	        }
	        // The creator id filter is also wrapped for a pattern match, unlike the exact
	        // companyId taken from the session.
	        if (StringTools.isNotEmpty(classifyBean.getCreateId())) {
	            classifyBean.setCreateId("%" + classifyBean.getCreateId() + "%");
	        }
			list = this.module.queryClassifyList(page,rows,classifyBean);
		}
		return list;
	}
	/**
	 * 功能说明：保存或编辑分类信息
	 * @param ClassifyBean,session
	 */
	@Transactional(rollbackFor = { RuntimeException.class, Exception.class })
	@RequestMapping("/save-classify/{funcId}")
	@ResponseBody
	public JSONObject saveClassifyInfo(ClassifyBean classifyBean,HttpSession session) throws SQLException{
		JSONObject jsonObject = new JSONObject();
		UserSessionBean userSessBean = SessionInfoUtil.getUserSessBean(session);
	    String userId = userSessBean.getUserID();//登陆人id
	    String companyId = userSessBean.getCompanyId();//登陆人企业id
	    // The current user is set as both modifier and creator, even on edit; the module decides
	    // which of the two it writes.
	    classifyBean.setAdminId(userId);//修改人id
        classifyBean.setCreateId(userId);//创建人id
        classifyBean.setCompanyId(companyId);
        // A true result means the name is taken, so nothing is written and the response carries
        // saveFlag "0" with nameExist "1".
        if (this.module.queryClassifyName(classifyBean)) {
            jsonObject.put("saveFlag", "0");
            jsonObject.put("nameExist", "1");
        } else {
    	    // A non-empty classifyId marks an edit of that record, and an empty or missing one
    	    // inserts a new record.
    	    if(StringTools.isNotEmpty(classifyBean.getClassifyId())){
                //编辑
    	        this.module.updateClassifyInfo(classifyBean);
            }else{//保存
                this.module.saveClassifyInfo(classifyBean);
            }	
            // On success only saveFlag "1" is set, so nameExist is absent from the response.
            jsonObject.put("saveFlag", "1");
        }
		return jsonObject;
	}
	/**
	 * 功能说明：保存排序的分类信息
	 * @param ClassifyBean,session
	 */
	@Transactional(rollbackFor = { RuntimeException.class, Exception.class })
	@RequestMapping("/save-order-classify/{funcId}")
	@ResponseBody
	public JSONObject saveClassifyOrder(ClassifyBean classifyBean,HttpSession session){
		JSONObject jsonObject = new JSONObject();
		UserSessionBean userSessBean = SessionInfoUtil.getUserSessBean(session);
	    String userId = userSessBean.getUserID();
	    classifyBean.setAdminId(userId);
	    // The request's classifyId field carries the ordering input, and only this string reaches
	    // the module.
	    String classifyIds = classifyBean.getClassifyId();
	    this.module.updateClassifyOrder(classifyIds);//(修改到数据库)
	    // This endpoint reports saveFlag as the string "true", while the save endpoint uses "1".
	    jsonObject.put("saveFlag", "true");
		return jsonObject;
	}
	/**
	 * 功能说明：删除分类信息
	 * @param classifyBean,session
	 */
	@Transactional(rollbackFor = { RuntimeException.class, Exception.class })
	@RequestMapping("/delete-classify/{funcId}")
	@ResponseBody
	public JSONObject deleteClassifyInfo(ClassifyBean classifyBean,HttpSession session) throws SQLException{
		UserSessionBean userSessBean = SessionInfoUtil.getUserSessBean(session);
		String companyId = userSessBean.getCompanyId();
		String userId = userSessBean.getUserID();
		classifyBean.setCompanyId(companyId);
		classifyBean.setAdminId(userId);
	    // The module's Boolean is passed back unchanged as resFlag; if it is null, fastjson
	    // typically leaves the key out of the serialized JSON.
	    Boolean resFlag = this.module.deleteClassifyInfo(classifyBean);
	    JSONObject jsonObject = new JSONObject();
	    jsonObject.put("resFlag", resFlag);
	    return jsonObject;
	}
}
