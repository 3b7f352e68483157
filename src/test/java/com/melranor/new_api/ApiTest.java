package com.melranor.new_api;

import static com.melranor.testing.MainLooper.await;
import static com.melranor.testing.MainLooper.end;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melranor.new_api.methodParameters.GetItemsByIdsParam;
import com.melranor.new_api.models.BannerList;
import com.melranor.new_api.models.MelranorError;
import com.melranor.new_api.models.Region;
import com.melranor.new_api.models.Response;
import com.melranor.new_api.models.feedback.Field;
import com.melranor.new_api.models.feedback.Form;
import com.melranor.new_api.models.feedback.FormConfirm;
import com.melranor.reference.models.PaginationGalleryModel;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter;
import com.melranor.testing.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The new API as the application sets it up, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private Api api;

    @Before
    public void setUp() {
        StubServer.start();
        api = Api.getInstance();
    }

    @Test
    public void bannersAndItemsByIds() {
        Response<BannerList> banners = api.getBanners();
        assertTrue(banners.success());
        assertEquals(3, banners.result.banners.size());
        assertEquals("openCatalog", banners.result.banners.get(0).getActionType());
        assertTrue(banners.result.banners.get(0).getImage().getHd().endsWith(".png"));

        // In the order asked; ids the shop no longer has are left out.
        List<String> ids = await(api.getItemsByIds(new GetItemsByIdsParam(Arrays.asList("202", "gone", "111"))))
                .items.stream().map(item -> item.id).collect(Collectors.toList());
        assertEquals(Arrays.asList("202", "111"), ids);
    }

    @Test
    public void galleryPagesAlbumsAndPhotos() {
        PaginationGalleryModel gallery = PaginationGalleryModel.getInstance();
        List<PhotoGalleryAdapter.AlbumModel> first = await(gallery.getAlbums(2, 0));
        assertEquals(Arrays.asList("1", "2"), first.stream().map(PhotoGalleryAdapter.AlbumModel::id).collect(Collectors.toList()));
        assertEquals(25, first.get(0).photosSize());
        assertTrue(gallery.canLoadAlbum(2));
        assertEquals("3", await(gallery.getAlbums(2, 2)).get(0).id());
        assertFalse(gallery.canLoadAlbum(3));

        assertEquals(10, await(gallery.getPhotos("1", 10, 0)).size());
        assertTrue(gallery.canLoadPhotos("1", 10));
        List<PhotoGalleryAdapter.PhotoModel> photos = await(gallery.getPhotos("1", 10, 20));
        assertEquals(Arrays.asList("1-21", "1-22", "1-23", "1-24", "1-25"),
                photos.stream().map(PhotoGalleryAdapter.PhotoModel::id).collect(Collectors.toList()));
        assertFalse(gallery.canLoadPhotos("1", 25));
    }

    @Test
    public void formIsCheckedBeforeItIsConfirmed() {
        Form form = (Form) end(api.getForm("1"));
        assertEquals("Обратная связь", form.title);
        Field.Select topic = (Field.Select) Arrays.stream(form.fields).filter(f -> "topic".equals(f.id)).findFirst().get();
        assertEquals(2, topic.max);
        assertTrue(form.fields[0] instanceof Field.Label);

        Map<String, Object> answers = new HashMap<>();
        answers.put("name", "Ann");
        answers.put("email", "ann@example.com");
        answers.put("topic", new String[]{"order"});
        answers.put("agree", true);
        MelranorError refused = (MelranorError) end(api.postForm("1", answers));
        assertTrue(refused.description, refused.description.contains("Сообщение"));

        answers.put("message", "Where is my order?");
        FormConfirm sent = (FormConfirm) end(api.postForm("1", answers));
        assertTrue(sent.userMessage, sent.userMessage.startsWith("Спасибо, Ann!"));

        assertEquals("not_found", ((MelranorError) end(api.getForm("404"))).error);
    }

    @Test
    public void regionsByTypedNameAndByCoordinates() {
        assertEquals(Arrays.asList("Новосибирск", "Нижний Новгород"), titles(api.getRegionsByName("нов")));
        assertEquals(Arrays.asList("Москва"), titles(api.getRegionsByCoordinates(55.70, 37.50)));
        assertTrue(titles(api.getRegionsByCoordinates(48.85, 2.35)).isEmpty());
    }

    private static List<String> titles(rx.Observable<com.melranor.new_api.models.RegionList> regions) {
        return await(regions).getRegions().stream().map(Region::getTitle).collect(Collectors.toList());
    }
}
